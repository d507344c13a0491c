/*
 * Holds an empty entry point that does nothing when run.
 */
package com.tallevia.tdp.insure.eterm.service.testcase.xh;

public class XHSite {
    
    public static void main(String args[]){
    }

}
