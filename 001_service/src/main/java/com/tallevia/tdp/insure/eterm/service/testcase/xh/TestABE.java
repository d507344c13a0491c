/*
 * Fetches an insurance policy schedule for one ticket, edits it in place and sends it back.
 * getScheduleRS builds a request from the ticket number and the fixed office credentials, calls
 * the delegate's init method and then changes each flight's insurance items. Flights named in the
 * list lose all their items, and the schedule totals are reduced for the items removed. Other
 * flights keep only the items that have a 32-character ID. orderMaintainPolicySchedule submits the
 * edited schedule and prints the result, and main runs the two steps in that order.
 */
package com.tallevia.tdp.insure.eterm.service.testcase.xh;

import com.tallevia.tdp.insure.eterm.service.client.model.InsuranceItem;
import com.tallevia.tdp.insure.eterm.service.client.model.PolicyFlight;
import com.tallevia.tdp.insure.eterm.service.client.model.PolicySchedule;
import com.tallevia.tdp.insure.eterm.service.client.model.ScheduleRQ;
import com.tallevia.tdp.insure.eterm.service.client.model.ScheduleRS;
import com.tallevia.tdp.insure.eterm.service.client.servicedelegate.InsureServiceDelegate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class TestABE {
    private String userName = "USER_NAME_PLACEHOLDER";
    private String password = "PASSWORD_PLACEHOLDER";
    private String officeCode = "xmn004b";
    private String iataNo = "10042000";
    private String currencyType = "CNY";
    private String checkTo = "A";
    private String carrier = "MF";
    private String flightStatus = "OPEN";
    private String companyCode = "PAXM";
    private String companyName = "某某保险股份有限公司(某分)";
    private float premium = 20;
    private float repay = 600000f;
    private int insuranceCount = 1;
    private String benefitorType = "4";
    private String insuranceProductId = "2c9184e31be3f624011be3f854500002";
    private String productCode = "1000000";
    private String insuranceProductName = "航意险";
    private String protocolId = "05001";
    private String protocolProductName = "示例航意险";

    /**
     * Each new instance loads the Spring context from the classpath XML, so constructing TestABE
     * fails at once if that file or the bean is missing.
     */
    ApplicationContext context = new ClassPathXmlApplicationContext(
            "InsureClientContext.xml");
    InsureServiceDelegate delegate = (InsureServiceDelegate) context
            .getBean("insureServiceDelegateTarget");

    /**
     * 获取航意险保单数据
     */
    public ScheduleRS getScheduleRS(List flightNoList, String ticketNo)
            throws Exception {
        ScheduleRQ scheduleRQ = new ScheduleRQ();
        // 生成ETicketNo
        String ETicketNo = ticketNo.replaceAll("-", "");
        scheduleRQ.setETicketNo(ETicketNo);
        scheduleRQ.setUserName(userName);
        scheduleRQ.setOfficeCode(officeCode);
        scheduleRQ.setPassword(password);

        // The returned schedule's items are edited below, and the same response object is returned
        // to the caller.
        ScheduleRS scheduleRS = delegate.orderMaintainInit(scheduleRQ);

        PolicySchedule policySchedule = scheduleRS.getSchedule();

        /** 移除不需要购买的保险航段 **/
        Iterator policyFlightItr = policySchedule.getPolicyFlights().iterator();
        while (policyFlightItr.hasNext()) {
            PolicyFlight policyFlight = (PolicyFlight) policyFlightItr.next();
            // Items on a listed flight are dropped, and the schedule totals are lowered for each
            // item counted below.
            if (flightNoList.contains(policyFlight.getFlightNumber())) {
                /** 重计总保费总保额 **/
                Iterator insuranceItemItr = policyFlight.getInsuranceItems()
                        .iterator();
                while (insuranceItemItr.hasNext()) {
                    InsuranceItem insuranceItem = (InsuranceItem) insuranceItemItr
                            .next();
                    // Only items with a non-null 32-character ID count. For two such items of
                    // premium 20 and a total premium of 40, the count falls by 2 and the total
                    // premium ends at 0.
                    if (insuranceItem.getItemID() != null
                            && insuranceItem.getItemID().length() == 32) {
                        policySchedule.setInsuranceCount(policySchedule
                                .getInsuranceCount() - 1);
                        policySchedule
                                .setTotalPremium(policySchedule
                                        .getTotalPremium()
                                        - insuranceItem.getPremium());
                        policySchedule.setTotalRepay(policySchedule
                                .getTotalRepay() - insuranceItem.getRepay());

                    }
                }
                // Sets the items to null rather than to an empty set, so later readers of this
                // flight's items must allow for null.
                policyFlight.setInsuranceItems(null);
            } else {

                /** 新建一个新set用于存放不为null的（购买保险）的insuranceItem，然后将新set赋给原set（替换原set） **/
                Iterator insuranceItemItr = policyFlight.getInsuranceItems()
                        .iterator();
                // Unlisted flights keep only the items with 32-character IDs, and their removal
                // does not change the schedule totals.
                Set newInsuranceItemSet = new HashSet();
                while (insuranceItemItr.hasNext()) {
                    InsuranceItem insuranceItem = (InsuranceItem) insuranceItemItr
                            .next();
                    if (insuranceItem.getItemID() != null
                            && insuranceItem.getItemID().length() == 32) {
                        newInsuranceItemSet.add(insuranceItem);
                    }
                }

                policyFlight.setInsuranceItems(newInsuranceItemSet);
            }

        }
        // Applies the fixed check flag "A" to the whole schedule once every flight has been
        // processed.
        policySchedule.setCheckTo(checkTo);

        return scheduleRS;
    }

    /**
     * 提交保单维护请求
     */
    public ScheduleRS orderMaintainPolicySchedule(
            PolicySchedule maitainInitSchedue) throws Exception {

        ScheduleRQ scheduleRQ = new ScheduleRQ();
        // Takes the ticket number from the schedule itself, not from the hyphen-stripped value
        // that getScheduleRS used.
        scheduleRQ.setETicketNo(maitainInitSchedue.getTicketNo());
        scheduleRQ.setUserName(userName);
        scheduleRQ.setOfficeCode(officeCode);
        scheduleRQ.setPassword(password);

        scheduleRQ.setPolicySchedule(maitainInitSchedue);
        ScheduleRS scheduleRS = delegate.orderMaintain(scheduleRQ);

        System.out.println("退保是否成功:" + scheduleRS.getResult() + "   "
                + scheduleRS.getMessage());
        return scheduleRS;

    }

    /**
     * Runs the fetch-and-edit step before the submit step for one sample flight and ticket. Any
     * exception from either step is printed instead of thrown.
     */
    public static void main(String args[]) {
        List flightNoList = new ArrayList();
        flightNoList.add("MF8329");
        TestABE ta = new TestABE();
        try {
            ScheduleRS rs = ta.getScheduleRS(flightNoList, "7312340123339");
            ta.orderMaintainPolicySchedule(rs.getSchedule());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
