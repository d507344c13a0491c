/*
 * Holds one process-wide Spring ApplicationContext and offers static lookups of beans, messages
 * and the insurance service delegate from it. The static field is loaded from
 * InsureClientContext.xml when the class is first initialised. When Spring manages an instance,
 * setApplicationContext swaps in the container's own context, and every later static call reads
 * whichever context was set last.
 */
package com.tallevia.tdp.insure.eterm.service.context;

import com.tallevia.tdp.insure.eterm.service.client.servicedelegate.InsureServiceDelegate;

import java.util.Locale;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class InsureClientContext implements ApplicationContextAware{
	/**
	 * 本地文件的spring bean的设置
	 * 如果在容器内部，则不需要在此重复定义，直接自行做一个collaboration就可以了
	 * 
	 */
    private static ApplicationContext applicationContext 
    	=new ClassPathXmlApplicationContext("InsureClientContext.xml");
    public void setApplicationContext(ApplicationContext ctx) throws BeansException{
        applicationContext = ctx;
    }
    public static ApplicationContext  getContext(){
    	// The fallback context is built from the two other XML files only when the field is null
    	// at the moment of this call.
    	if(applicationContext==null){
    		applicationContext 
    		=new ClassPathXmlApplicationContext(new String[]{"IDSContext.xml","AUIBContext.xml"});
    	}
        return applicationContext;
    }
    
    
    
	/**
	 * 根据Spring容器给出的bean 的名字，将spring容器的一个对象以object的类型实例绑定给变量，
	 * 然后返回一个object 对象
	 * 如果想要返回一个具体的类型，那么就需要做一个类型的转型，将object 放置在一个已经声明了的变量上，
	 * 将其中的对象指向object 指向的对象
	 * @param beanName
	 * @return  object
	 */
	public static Object getBean(String beanName,Class type)
	{
		// The lookup by name and expected type goes to the current context, so Spring's own
		// exceptions surface for an unknown name or a wrong type.
		return applicationContext.getBean(beanName,type);
	}
    

	/**
	 * 在javabean中使用国际化方面的特性，从spring容器中取得对应的消息
	 * @param code
	 * @param args
	 * @param local
	 * @return
	 */
	public static String getMessage(String code, Object[] args, Locale local) {
		return applicationContext.getMessage(code, args, local);
	}
	/**
	 * 根据spring.xml 获取注册的bean
	 */
	public static InsureServiceDelegate getInsureServiceDelegate(){
		// Reads the field directly instead of calling getContext, so no fallback context is built
		// here, and the result is cast to the delegate interface.
		return (InsureServiceDelegate)applicationContext.getBean("insureServiceDelegateTarget");
	}
}
