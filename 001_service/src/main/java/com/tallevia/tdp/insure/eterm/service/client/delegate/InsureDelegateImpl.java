/*
 * Turns typed insurance schedule requests into a generic key/value XML call and maps the XML reply
 * back into typed responses. Each public operation first runs its ValidateScheduleRQ check. If
 * that check fails, it returns a "fail" ScheduleRS. Otherwise it flattens the request into
 * Invoke/args/Arg elements, sends the string through policyScheduleDelegate.invokeXMLInterface,
 * and classifies the reply as duplicate, fail or success. Parsing then walks schedule, flights,
 * flight, insureItems and insureItem down to per-product maps, whose validity window getInsureDate
 * derives from the flight's date and time. planPolicySchedule chains two remote calls: it searches
 * for an existing order before planning.
 */
package com.tallevia.tdp.insure.eterm.service.client.delegate;

import com.tallevia.tdp.insure.eterm.service.client.model.InsuranceItem;
import com.tallevia.tdp.insure.eterm.service.client.model.PolicyFlight;
import com.tallevia.tdp.insure.eterm.service.client.model.PolicySchedule;
import com.tallevia.tdp.insure.eterm.service.client.model.ScheduleRQ;
import com.tallevia.tdp.insure.eterm.service.client.model.ScheduleRS;

import java.io.StringReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * 调用保险PlanPolicySchedule和OrderMaintain接口
 */
public class InsureDelegateImpl implements InsureDelegate{
	protected static final Log log = LogFactory.getLog(InsureDelegateImpl.class);
	/**
	 * 调用保险登陆和投保接口代理对象
	 */
	private PolicyScheduleDelegate policyScheduleDelegate;
	
	/**
	 * Every invoke path dereferences this delegate, so it must be set before any operation is
	 * called.
	 */
	public void setPolicyScheduleDelegate(PolicyScheduleDelegate policyScheduleDelegate) {
		this.policyScheduleDelegate = policyScheduleDelegate;
	}
	
	/**
	 * 调用planPolicySchedule方法
	 */
	@Override
	public ScheduleRS planPolicySchedule(ScheduleRQ scheduleRQ) throws Exception {
		/* 验证入参是否合法 */
		String msg = ValidateScheduleRQ.validatePlanPolicySchedule(scheduleRQ);
		// A non-null message means validation failed: the remote service is not called, and only
		// result and message are filled, with no schedule.
		if (msg != null) {
			ScheduleRS scheduleRS = new ScheduleRS();
			scheduleRS.setResult("fail");
			scheduleRS.setMessage(msg);
			return scheduleRS;
		}
		// 先查询下是否已经买了保险
		ScheduleRS rs = invokeInterface(scheduleRQ, "searchOrders");
		// A successful search means an order already exists, so planPolicySchedule is not invoked.
		// The search result's schedule is returned with the "duplicate" result. Any other search
		// result, or none, goes on to planning.
		if("success".equals(rs.getResult())){
			rs.setResult("duplicate");
			rs.setMessage("\u8be5\u7535\u5b50\u5ba2\u7968\u5df2\u7ecf\u8d2d\u4e70\u4e86\u4fdd\u5355\uff0c\u8bf7\u8c03\u7528orderMaintain\u65b9\u6cd5");
		}else{ // 说明没有买保险
			// Reached for fail, duplicate or unset search results, so a search that errors still
			// leads to a plan attempt. The plan reply replaces the search reply entirely.
			rs = invokeInterface(scheduleRQ, "planPolicySchedule");
		}
		return rs;
	}

	/**
	 * 调用preparePolicySchedule方法
	 */
	@Override
	public ScheduleRS preparePolicySchedule(ScheduleRQ scheduleRQ)
			throws Exception {
		/* 验证入参是否合法 */
		String msg = ValidateScheduleRQ.validateToPreparePolicySchedule(scheduleRQ);
		if (msg != null) {
			ScheduleRS scheduleRS = new ScheduleRS();
			scheduleRS.setResult("fail");
			scheduleRS.setMessage(msg);
			return scheduleRS;
		}
	  // The literal becomes the method argument of the request XML, so it must match the remote
	  // method name exactly. The same holds for each operation below.
	  return invokeInterface(scheduleRQ, "preparePolicySchedule");
	}
	
	/**
	 * 调用preparePolicySchedule_new方法
	 */
	@Override
	public ScheduleRS[] preparePolicySchedule_new(ScheduleRQ scheduleRQ)
			throws Exception {
		// Slot 0 carries the main result and slot 1 the optional second schedule. On a validation
		// failure slot 1 stays null, so callers must check it before use.
		ScheduleRS[] ScheduleRSs = new ScheduleRS[2];
		try{
			/* 验证入参是否合法 */
			String msg = ValidateScheduleRQ.validatePreparePolicySchedule(scheduleRQ);
			if (msg != null) {
				ScheduleRS scheduleRS = new ScheduleRS();
				scheduleRS.setResult("fail");
				scheduleRS.setMessage(msg);
				ScheduleRSs[0] = scheduleRS;
			}else{
			  // This replaces the locally built array with the one from convertXML2ScheduleRS_new,
			  // whose slot 1 is set only when the reply has a schedule_to element.
			  ScheduleRSs = invokeInterface_new(scheduleRQ, "preparePolicySchedule_new");}
		}catch(Exception e){throw e;}
	  return ScheduleRSs;
	}

	/**
	 * 调用cancelOrder方法
	 */
	@Override
	public ScheduleRS cancelOrder(ScheduleRQ scheduleRQ) throws Exception {
		/* 验证入参是否合法 */
		String msg = ValidateScheduleRQ.validateCancelOrder(scheduleRQ);
		if (msg != null) {
			ScheduleRS scheduleRS = new ScheduleRS();
			scheduleRS.setResult("fail");
			scheduleRS.setMessage(msg);
			return scheduleRS;
		}
	  return invokeInterface(scheduleRQ, "cancelOrder");
	}

	/**
	 * 调用searchOrders方法
	 */
	@Override
	public ScheduleRS searchOrders(ScheduleRQ scheduleRQ) throws Exception {
		/* 验证入参是否合法 */
		String msg = ValidateScheduleRQ.validateSearchOrders(scheduleRQ);
		if (msg != null) {
			ScheduleRS scheduleRS = new ScheduleRS();
			scheduleRS.setResult("fail");
			scheduleRS.setMessage(msg);
			return scheduleRS;
		}
	  return invokeInterface(scheduleRQ, "searchOrders");
	}

	/**
	 * 调用orderMaintainInit方法
	 */
	@Override
	public ScheduleRS orderMaintainInit(ScheduleRQ scheduleRQ)
			throws Exception {
		/* 验证入参是否合法 */
		String msg = ValidateScheduleRQ.validateOrderMaintainInit(scheduleRQ);
		if (msg != null) {
			ScheduleRS scheduleRS = new ScheduleRS();
			scheduleRS.setResult("fail");
			scheduleRS.setMessage(msg);
			return scheduleRS;
		}
	  return invokeInterface(scheduleRQ, "orderMaintainInit");
	}

	/**
	 * 调用orderMaintainMergeInit方法
	 */
	@Override
	public ScheduleRS orderMaintainMergeInit(ScheduleRQ scheduleRQ)
			throws Exception {
		/* 验证入参是否合法 */
		String msg = ValidateScheduleRQ.validateOrderMaintainMergeInit(scheduleRQ);
		if (msg != null) {
			ScheduleRS scheduleRS = new ScheduleRS();
			scheduleRS.setResult("fail");
			scheduleRS.setMessage(msg);
			return scheduleRS;
		}
	  return invokeInterface(scheduleRQ, "orderMaintainMergeInit");
	}

	/**
	 * 调用orderMaintain方法
	 */
	@Override
	public ScheduleRS orderMaintain(ScheduleRQ scheduleRQ) throws Exception {
		/* 验证入参是否合法 */
		String msg = ValidateScheduleRQ.validateOrderMaintain(scheduleRQ);
		if (msg != null) {
			ScheduleRS scheduleRS = new ScheduleRS();
			scheduleRS.setResult("fail");
			scheduleRS.setMessage(msg);
			return scheduleRS;
		}
	  return invokeInterface(scheduleRQ, "orderMaintain");
	}
	/**
	 * 调用保险公司的接口
	 * @param scheduleRQ 出票请求对象
	 * @param methodName 调用方法名称
	 * @return 接口的返回结果
	 * @throws Exception 接口调用异常
	 */
	private ScheduleRS invokeInterface(ScheduleRQ scheduleRQ, String methodName)
	    throws Exception {
	  /* 将请求对象转换成XML */
	  String requestXML = convertScheduleRQ2XML(scheduleRQ, methodName);
	  
	  // Only the logged copy is masked; the unmasked requestXML is what gets sent.
	  log.info("requestXML: " + maskPassword(requestXML));   //记录请求参数
	  
      System.out.println("requestXML: " + maskPassword(requestXML));   //记录请求参数	  
      
      /* 调用保险接口 */
      String responseXML = policyScheduleDelegate.invokeXMLInterface(requestXML);
      // The raw reply is logged before parsing, so a reply that later fails to parse still appears
      // in the log.
      log.info("responseXML: " + responseXML);
      
      /* 将返回结果转换成对象并返回 */
      ScheduleRS scheduleRS = convertXML2ScheduleRS(responseXML);
      // The result here can be null when the reply had no error, no non-empty messageCode and no
      // schedule element; the success check below then logs it as failed. Exceptions other than
      // DocumentException from the converter leave this method before this line.
      log.info("result: " + scheduleRS.getResult());
	  if(!"success".equals(scheduleRS.getResult())){
			log.info("result failed and return message:" + scheduleRS.getMessage());
	 }
	  
	  // 用请求中的officeCode填充返回结果
	  if(scheduleRS.getSchedule() != null){
	    // The officeCode parsed from the reply is overwritten with the request's, so the returned
	    // schedule reports the caller's office code, even when that is null.
	    scheduleRS.getSchedule().setOfficeCode(scheduleRQ.getOfficeCode());
	  }
	  return scheduleRS;
	}
	
	/**
	 * 调用保险公司的接口
	 * @param scheduleRQ 出票请求对象
	 * @param methodName 调用方法名称
	 * @return 接口的返回结果
	 * @throws Exception 接口调用异常
	 */
	private ScheduleRS[] invokeInterface_new(ScheduleRQ scheduleRQ, String methodName)
	    throws Exception {
	
      // The two-slot array is replaced by the converter's result. Slot 0 is filled on every
      // returned path; slot 1 is non-null only when the reply had a schedule_to element.
      ScheduleRS[] ScheduleRSs = new ScheduleRS[2];
      ScheduleRS scheduleRS;
      ScheduleRS scheduleRS_to;
	try{
	  /* 将请求对象转换成XML */
	  String requestXML = convertScheduleRQ2XML(scheduleRQ, methodName);
	  
	  log.info("requestXML: " + maskPassword(requestXML));   //记录请求参数
      
      /* 调用保险接口 */
      String responseXML = policyScheduleDelegate.invokeXMLInterface(requestXML);
      log.info("responseXML: " + responseXML);
      
      /* 将返回结果转换成对象并返回 */
      ScheduleRSs = convertXML2ScheduleRS_new(responseXML);
      if(ScheduleRSs !=null){
		  // The two branches differ only in whether slot 1 is logged. In both, only slot 0's
		  // schedule receives the request's office code.
		  if(ScheduleRSs[1] != null){
			  scheduleRS = ScheduleRSs[0];
			  scheduleRS_to = ScheduleRSs[1];
			  
			  log.info("result: " + scheduleRS.getResult());
			  if(!"success".equals(scheduleRS.getResult())){
					log.info("result failed and return message:" + scheduleRS.getMessage());
			 }
			  if(scheduleRS.getSchedule() != null){
		        scheduleRS.getSchedule().setOfficeCode(scheduleRQ.getOfficeCode());
		  }
			  log.info("result: " + scheduleRS_to.getResult());
			  if(!scheduleRS_to.getResult().equals("success")){
					log.info("result failed and return message:" + scheduleRS_to.getMessage());
			 }
		  }else{
			  scheduleRS = ScheduleRSs[0];
			  
			  log.info("result: " + scheduleRS.getResult());
			  
			  if(!"success".equals(scheduleRS.getResult())){
					log.info("result failed and return message:" + scheduleRS.getMessage());
			 }
			  
			  if(scheduleRS.getSchedule() != null){
				  scheduleRS.getSchedule().setOfficeCode(scheduleRQ.getOfficeCode());
			  }
		  } 
     }
  }catch(Exception e){
	  // The stack trace is printed and the same exception is rethrown unchanged, so callers still
	  // see its original type.
	  e.printStackTrace();
	  throw e;
  }    
	  return ScheduleRSs;
	}

	/**
	 * 将请求XML中的密码替换掉, 供日志输出
	 */
	private static String maskPassword(String requestXML) {
		// The key and value elements must be adjacent, as asXML writes them. Example:
		// <key>password</key><value>abc</value> becomes <key>password</key><value>******</value>.
		// An empty value is also masked, since [^<]* matches zero characters.
		return requestXML.replaceAll("(<key>password</key><value>)[^<]*(</value>)", "$1******$2");
	}

	/**
	 * 将实体类转换成xml格式
	 * @param scheduleRQ 出票请求对象
	 * @param methodName 调用的方法名称
	 * @return xml对象
	 */
	private static String convertScheduleRQ2XML(ScheduleRQ scheduleRQ, String methodName) {
		// Raw HashMap from String keys to String-or-null values. Its iteration order, not
		// insertion order, sets the order of Arg elements, so the receiver has to look values up
		// by key.
		Map map = new HashMap();
		
		// invoke的属性
		map.put("ws", "Insure");
    map.put("method", methodName);
    // The stamp is a fixed literal sent unchanged on every call, whatever the request.
    map.put("stamp", "2795_1181029706165");
    
    map.put("eTicketNo", scheduleRQ.getETicketNo());
    map.put("passengerNo", scheduleRQ.getPassengerNo());
    
    map.put("token", "00000000000000000000000000000000");  // token非空即可
    map.put("officeCode", scheduleRQ.getOfficeCode());
    // The key is spelled sesssionFlag, with three s, and must stay that way to match the getter's
    // value on the receiving side.
    map.put("sesssionFlag", scheduleRQ.getSesssionFlag());
    map.put("reissueFlag", scheduleRQ.getReissueFlag());
    map.put("userName", scheduleRQ.getUserName());
    // ofcd carries the same office code as officeCode, under a second key.
    map.put("ofcd", scheduleRQ.getOfficeCode());  
    // maskPassword matches this exact key name, so renaming the key would let the value reach the
    // log.
    map.put("password", scheduleRQ.getPassword());
    // When the request has a policy schedule, the itemSource put below overwrites this with ABE.
    // The request's own value survives only when there is no schedule.
    map.put("itemSource", scheduleRQ.getItemSource());
    map.put("refresh", scheduleRQ.getRefresh());
    map.put("privilegeFlag", scheduleRQ.getPrivilegeFlag());
    
    // 实体类中的属性
    PolicySchedule schedule = scheduleRQ.getPolicySchedule();
    // Without a schedule, only the invoke-level keys above are sent.
    if(schedule != null){
      
      // Blank abeUser and operator are filled with the request's userName directly on the caller's
      // PolicySchedule, so building the XML changes the request object.
      if(schedule.getAbeUser() == null || schedule.getAbeUser().equals("")){
        schedule.setAbeUser(scheduleRQ.getUserName());
      }
      
      if(schedule.getOperator() == null || schedule.getOperator().equals("")){
        schedule.setOperator(scheduleRQ.getUserName());
      }
      
      map.put("iataNo", schedule.getIataNo());
      map.put("passengerName", schedule.getPassengerName());
      map.put("passengerIDtype", schedule.getPassengerIDtype());
      map.put("passengerID", schedule.getPassengerID());
      map.put("ticketFare", schedule.getTicketFare());
      // The flight set must be non-null whenever a schedule is present, here and in the loop
      // below. Integer counts go out as decimal strings; for example, two flights gives "2".
      map.put("flightSize", scheduleRQ.getPolicySchedule().getPolicyFlights().size() + "");  // int
      // totalItemSize comes from the schedule's insuranceCount, not from counting the items in the
      // flights.
      map.put("totalItemSize", schedule.getInsuranceCount() + "");  // int
      map.put("currencyType", schedule.getCurrencyType());
      map.put("brokerCorpCode", "0000"); // 默认值0000
      map.put("airlineOrderNo", schedule.getAirlineOrderNo());
      map.put("ticketType", schedule.getTicketType());
      map.put("itemSource", "ABE");
      map.put("checkTo", schedule.getCheckTo());
      map.put("applicantName", schedule.getApplicantName());
      map.put("applicantIDtype", schedule.getApplicantIDtype());
      map.put("applicantID", schedule.getApplicantID());
      map.put("applicantMobile", schedule.getApplicantMobile());
      map.put("applicantEmail", schedule.getApplicantEmail());
      map.put("insuredName", schedule.getInsuredName());
      map.put("insuredIDtype", schedule.getInsuredIDtype());
      map.put("insuredID", schedule.getInsuredID());
      map.put("insuredMobile", schedule.getInsuredMobile());
      map.put("insuredEmail", schedule.getInsuredEmail());
      map.put("clientOperateTime", schedule.getClientOperateTime());
      map.put("abeUser", schedule.getAbeUser());
      map.put("operator", schedule.getOperator());
      map.put("remark", schedule.getRemark());
      
      // 设置航段信息
      Iterator flights = schedule.getPolicyFlights().iterator();
      // flightIndex numbers segments in the set's iteration order and keys only flightNo_N and
      // flightDate_N. Every other per-segment key uses the flightNoDate tag.
      int flightIndex = 0;
      while(flights.hasNext()){
        PolicyFlight flight = (PolicyFlight)flights.next();
        
        String flightNo = flight.getFlightNumber();
        String flightDate = flight.getFlightDate();
        String flightNoDate = flightNo;
        // privilegeFlag为MU时, 航段标识为 航班号_航班日期
        if(scheduleRQ.getPrivilegeFlag() != null && "MU".equals(scheduleRQ.getPrivilegeFlag())){
          // With MU, flight AB100 on date D is tagged AB100_D, so segments sharing a flight number
          // on different dates get separate keys. Otherwise the tag is the bare flight number, and
          // a later segment with the same number replaces the earlier one's per-segment values.
          flightNoDate = flightNo + "_" + flightDate;
        }
        
        // 设置flight的信息
        map.put("flightNo_" + flightIndex, flightNo);
        map.put("flightDate_" + flightIndex, flightDate);
        map.put("flightNumber_" + flightNoDate, flightNo);
        map.put("flightOrder_" + flightNoDate, flight.getFlightOrder());
        map.put("carrier_" + flightNoDate, flight.getCarrier());
        map.put("originAirport_" + flightNoDate, flight.getOriginAirport());
        map.put("destAirport_" + flightNoDate, flight.getDestAirport());
        map.put("flightDate_" + flightNoDate, flight.getFlightDate());
        map.put("flightTime_" + flightNoDate, flight.getFlightTime());
        map.put("reissueFlag_" + flightNoDate, flight.getReissueFlag());
        
        // 设置flight中的insureItem的信息
        // 计算itemSize
        int itemSize = 0;
        if(flight.getInsuranceItems() != null){
          itemSize = flight.getInsuranceItems().size();
        }
        // itemSize is 0 when the item set is null. The item loop is then skipped and itemNos_ is
        // sent as an empty string.
        map.put("itemSize_" + flightNoDate, itemSize + "");  // int
        
        // 非必需
        map.put("flightStatus_" + flightNoDate,  flight.getFlightStatus());
        map.put("flightID_" + flightNoDate, flight.getPolicyFlightID());
        
        
        // 设置各个保险项
        String itemNos = "";
        if(flight.getInsuranceItems() != null){
        	  Iterator items = flight.getInsuranceItems().iterator();
				int itemIndex = 0;
				while (items.hasNext()) {
					// 保险项序号itemNo = 航段标识 + 序号, 多个序号以'-'连接成itemNos
					String itemNo = flightNoDate + itemIndex;
					if (itemIndex == 0) {
						itemNos = itemNo;
					} else {
						itemNos += ("-" + itemNo);
					}

					InsuranceItem item = (InsuranceItem) items.next();
					map.put("itemNo_" + itemNo, itemNo);
					map.put("companyCode_" + itemNo, item.getCompanyCode());
					map.put("benefitorType_" + itemNo, item.getBenefitorType());
					map.put("benefitorName_" + itemNo,
							item.getBenefitorName());
					map.put("benefitorID_" + itemNo, item.getBenefitorID());
					map.put("protocolId_" + itemNo, item.getProtocolId());
					map.put("protocolName_" + itemNo,
							item.getProtocolProductName());
					map.put("insuranceProductId_" + itemNo,
							item.getInsuranceProductId());
					map.put("insuranceProductCode_" + itemNo,
							item.getProductCode());
					map.put("insuranceProductName_" + itemNo,
							item.getInsuranceProductName());	
					// Numeric values go out through string concatenation; for example, a premium
					// of 12.5f is sent as "12.5".
					map.put("premium_" + itemNo, item.getPremium() + ""); // float
					map.put("repay_" + itemNo, item.getRepay() + ""); // float
					map.put("validDate_" + itemNo, item.getValidDate());
					map.put("invalidDate_" + itemNo, item.getInvalidDate());
					map.put("remark_" + itemNo, item.getRemark());

					map.put("reissueFlag_" + itemNo, item.getReissueFlag());
					map.put("formerOrderId_" + itemNo, item.getFormerOrderId());

					map.put("ticketType_" + itemNo, item.getTicketType());
					map.put("itemSource_" + itemNo, item.getItemSource());
					map.put("itemID_" + itemNo, item.getItemID());
					map.put("itemOrder_" + itemNo, item.getItemOrder());
					map.put("insureNo_" + itemNo, item.getInsureNo());
					map.put("insuranceInsureNo_" + itemNo, item.getInsuranceInsureNo());
					map.put("remark1_" + itemNo, item.getRemark1());
					map.put("remark2_" + itemNo, item.getRemark2());
					map.put("remark3_" + itemNo, item.getRemark3());
					map.put("remark4_" + itemNo, item.getRemark4());
					map.put("remark5_" + itemNo, item.getRemark5());

					itemIndex++;
				}
        }
        
        map.put("itemNos_" + flightNoDate, itemNos); 
        flightIndex++;
      }
      
    }
    
    //将值对象转为xml
    Document doc = DocumentHelper.createDocument();
    // Builds Invoke > args > Arg(key, value) for each map entry. A null value becomes an empty
    // value element, so each Arg has both children.
    Element invokeE = DocumentHelper.createElement("Invoke");
    Element argsE = DocumentHelper.createElement("args");
    Iterator keyset = map.keySet().iterator();
    while(keyset.hasNext()){
      String key = (String)keyset.next();
      // The cast assumes every map value is a String or null; any other type throws
      // ClassCastException here.
      String value = (String)map.get(key);
      
      Element argE = DocumentHelper.createElement("Arg");
      argE.addElement("key").addText(key);
      
      if(value != null){
    	  argE.addElement("value").addText(value);
      }else{
    	  argE.addElement("value").addText("");
      }
      argsE.add(argE);
    }
    invokeE.add(argsE);
    doc.add(invokeE);
    // asXML writes the tree without added indentation, which keeps key and value adjacent for
    // maskPassword's pattern.
    return doc.asXML();
	}

	/**
	 * 解析返回的xml, 不加载外部实体和外部DTD
	 */
	private static Document parseResponseXML(String responseXML) throws Exception {
		// External general and parameter entities and external DTD loading are switched off before
		// reading, so the reply is parsed only from the given string. A parser that rejects one of
		// these features throws, and that propagates as Exception.
		SAXReader reader = new SAXReader();
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return reader.read(new StringReader(responseXML));
	}
	
	/**
	 * 将返回的xml转成ScheduleRS对象
	 * @param responseXML
	 * @return
	 * @throws Exception
	 */
	private static ScheduleRS convertXML2ScheduleRS(String responseXML) throws Exception {
		// Result stays null when the reply has no error element, no non-empty messageCode and no
		// schedule element.
		ScheduleRS scheduleRS = new ScheduleRS();
		try {
		  Document doc = parseResponseXML(responseXML);
			Element rootE = doc.getRootElement();
			
			// 有error标签说明出错了
			Element errorE = searchNodeByName(rootE, "error");
			if(errorE != null){
			  String message = errorE.getTextTrim();
				scheduleRS.setMessage(message);
				// 若出现了 unique constraint (INSURE.SYS_C003480) violated字样, 认为是重复购买
				if(message.indexOf("unique constraint (INSURE.SYS_C003480) violated") != -1){
				  scheduleRS.setResult("duplicate");
				}else{
				  scheduleRS.setResult("fail");
				}
			}else{  // 检查是否出错
				Element messageCodeE = searchNodeByName(rootE, "messageCode");
				// An empty or whitespace-only messageCode counts as no code, and the reply goes on
				// to the success path.
				if(messageCodeE != null && !messageCodeE.getTextTrim().equals("")){
				  String msg = messageCodeE.getTextTrim();
				  // The code is passed through ValidateScheduleRQ.interpretErrorMsg, so the
				  // message holds its interpretation rather than the raw code.
				  msg =ValidateScheduleRQ.interpretErrorMsg(msg);
				  scheduleRS.setMessage(msg);
				  scheduleRS.setResult("fail");
				}else{
				  // 没有messageCode标签或标签内容为空则说明成功了
			    Element scheduleE = searchNodeByName(rootE, "schedule");
			    if(scheduleE != null){
			      // Only the first schedule element found depth-first is mapped.
			      PolicySchedule policySchedule = convertScheduleXML2PolicySchedule(scheduleE);
			      scheduleRS.setSchedule(policySchedule);
			      scheduleRS.setResult("success");
			    }
				}
			}
		}catch (DocumentException e) {
			// Only DocumentException becomes a fail result here. Exceptions from the mapping
			// helpers, such as a missing required child, propagate to the caller.
			e.printStackTrace();
			scheduleRS.setMessage(e.getMessage());
			scheduleRS.setResult("fail");
		}
		return scheduleRS;
	}
	
	
	/**
	 * 将返回的xml转成ScheduleRS数组, 第一个为schedule_new, 第二个为schedule_to
	 * @param responseXML
	 * @return
	 * @throws Exception
	 */
	private static ScheduleRS[] convertXML2ScheduleRS_new(String responseXML) throws Exception {
		// scheduleRS serves the error, messageCode and parse-failure paths. scheduleRS_new always
		// fills slot 0 on the normal path, and scheduleRS_to fills slot 1.
		ScheduleRS scheduleRS = new ScheduleRS();
	    ScheduleRS scheduleRS_new = new ScheduleRS();
	    ScheduleRS scheduleRS_to = new ScheduleRS();
	    ScheduleRS[] ScheduleRSs = new ScheduleRS[2];
		try {
		  Document doc = parseResponseXML(responseXML);
			Element rootE = doc.getRootElement();
			
			// 有error标签说明出错了
			Element errorE = searchNodeByName(rootE, "error");
			if(errorE != null){
			  String message = errorE.getTextTrim();
			 
				scheduleRS.setMessage(message);
				// 若出现了 unique constraint (INSURE.SYS_C003480) violated字样, 认为是重复购买
				if(message.indexOf("unique constraint (INSURE.SYS_C003480) violated") != -1){
				  scheduleRS.setResult("duplicate");
				}else{
				  scheduleRS.setResult("fail");
				}
				// The error and messageCode paths fill only slot 0; slot 1 stays null.
				ScheduleRSs[0] = scheduleRS;
			}else{  // 检查是否出错
				Element messageCodeE = searchNodeByName(rootE, "messageCode");
				if(messageCodeE != null && !messageCodeE.getTextTrim().equals("")){
				  String msg = messageCodeE.getTextTrim();
				  msg =ValidateScheduleRQ.interpretErrorMsg(msg);
				  scheduleRS.setMessage(msg);
				  scheduleRS.setResult("fail");
				  ScheduleRSs[0] = scheduleRS;
				  
				}else{
				  // 没有messageCode标签或标签内容为空则说明成功了
				  // Slot 0 is set even without schedule_new; its result then stays unset.
				  ScheduleRSs[0] = scheduleRS_new;
			    Element scheduleE_new = searchNodeByName(rootE, "schedule_new");		//新
			    if(scheduleE_new != null){
			      PolicySchedule policySchedule = convertScheduleXML2PolicySchedule(scheduleE_new);
			      scheduleRS_new.setSchedule(policySchedule);
			      scheduleRS_new.setResult("success");
			    }
			    // schedule_to is looked up independently of schedule_new, so slot 1 can be set
			    // while slot 0 has no schedule and a null result.
			    Element scheduleE_to = searchNodeByName(rootE, "schedule_to");	//退
			    if(scheduleE_to != null){
			      PolicySchedule policySchedule = convertScheduleXML2PolicySchedule(scheduleE_to);
			      scheduleRS_to.setSchedule(policySchedule);
			      scheduleRS_to.setResult("success");
			      ScheduleRSs[1] = scheduleRS_to;
			    }
				}
			}
		}catch (DocumentException e) {
			e.printStackTrace();
			scheduleRS.setMessage(e.getMessage());
			scheduleRS.setResult("fail");
			// Each path that returns has set slot 0, so the first slot is non-null in every
			// returned array.
			ScheduleRSs[0] = scheduleRS;
		}
		return ScheduleRSs;
	}
	
	/**
	 * 在rootE下查找名称为nodeName的元素
	 * @param rootE
	 * @param nodeName
	 * @return
	 */
	private static Element searchNodeByName(Element rootE, String nodeName){
	  
	  // Returns rootE when it matches or is null. Otherwise it searches the children pre-order in
	  // document order and returns the first match, or null.
	  if(rootE == null || rootE != null  && rootE.getName().equals(nodeName)){
	    return rootE;
	  }else{
	  // 递归搜索子节点
	    Iterator children = rootE.elementIterator();
	    if(children != null){
	      while(children.hasNext()){
	        Element currentE = (Element)children.next();
	        Element lastE = searchNodeByName(currentE, nodeName);
	        if(lastE != null){
	          return lastE;
	        }
	      }
	      
	      return null;
	    }else{
	      return null;
	    }
	  }
	}
	
  /**
   * 将xml里的schedule节点转换成PolicySchedule
	 * @param scheduleE
	 * @return
	 * @throws Exception
	 */
	private static PolicySchedule convertScheduleXML2PolicySchedule(Element scheduleE) throws Exception {
	  // Only direct children are looked up here, unlike searchNodeByName, which searches the whole
	  // tree.
	  Element currencyTypeE = scheduleE.element("currencyType");
	  Element eTicketNoE = scheduleE.element("ETicketNo");
	  Element iataNoE = scheduleE.element("iataNo");
	  Element insuranceCountE = scheduleE.element("insuranceCount");
	  Element officeCodeE = scheduleE.element("officeCode");
	  Element operateTimeE = scheduleE.element("operateTime");
	  Element operatorE = scheduleE.element("operator");
	  Element passengerIDE = scheduleE.element("passengerID");
	  Element passengerNameE = scheduleE.element("passengerName");
	  Element remarkE = scheduleE.element("remark");
	  Element ticketFareE = scheduleE.element("ticketFare");
	  Element totalPremiumE = scheduleE.element("totalPremium");
	  Element totalRepayE = scheduleE.element("totalRepay");
	  Element transactionCodeE = scheduleE.element("transactionCode");
	  Element ticketTypeE = scheduleE.element("ticketType");
	  Element airlineOrderNoE = scheduleE.element("airlineOrderNo");
	  Element applicantNameE = scheduleE.element("applicantName");
	  Element applicantIDE = scheduleE.element("applicantID");
      Element applicantMobileE = scheduleE.element("applicantMobile");
      Element applicantEmailE = scheduleE.element("applicantEmail");
      Element insuredNameE = scheduleE.element("insuredName");
      Element insuredIDE = scheduleE.element("insuredID");
      Element insuredMobileE = scheduleE.element("insuredMobile");
      Element insuredEmailE = scheduleE.element("insuredEmail");
      Element cardTypeE = scheduleE.element("cardType");
	  
	  // Fields set without a null check need their element present; a missing one throws
	  // NullPointerException. Only the applicant, insured and cardType fields fall back to an
	  // empty string.
	  PolicySchedule policySchedule = new PolicySchedule();
	  policySchedule.setCurrencyType(currencyTypeE.getTextTrim());
	  policySchedule.setTicketNo(eTicketNoE.getTextTrim());
	  policySchedule.setIataNo(iataNoE.getTextTrim());
	  try{
	    // Missing or non-numeric insuranceCount, totalPremium and totalRepay all become 0, because
	    // the catch takes both the parse error and the null element.
	    policySchedule.setInsuranceCount(Integer.parseInt(insuranceCountE.getTextTrim()));
	  }catch(Exception e){
	    policySchedule.setInsuranceCount(0);
	  }
	  // For slot-0 schedules, invokeInterface replaces the officeCode read here with the
	  // request's.
	  policySchedule.setOfficeCode(officeCodeE.getTextTrim());
	  policySchedule.setOperateTime(operateTimeE.getTextTrim());
	  policySchedule.setOperator(operatorE.getTextTrim());
	  policySchedule.setPassengerID(passengerIDE.getTextTrim());
	  policySchedule.setPassengerName(passengerNameE.getTextTrim());
	  policySchedule.setRemark(remarkE.getTextTrim());
	  policySchedule.setTicketFare(ticketFareE.getTextTrim());
	  policySchedule.setAirlineOrderNo(airlineOrderNoE.getTextTrim());
	  policySchedule.setApplicantName(applicantNameE==null?"":applicantNameE.getTextTrim());
	  policySchedule.setApplicantID(applicantIDE==null?"":applicantIDE.getTextTrim());
	  policySchedule.setApplicantMobile(applicantMobileE==null?"":applicantMobileE.getTextTrim());
	  policySchedule.setApplicantEmail(applicantEmailE==null?"":applicantEmailE.getTextTrim());
	  policySchedule.setInsuredName(insuredNameE==null?"":insuredNameE.getTextTrim());
	  policySchedule.setInsuredID(insuredIDE==null?"":insuredIDE.getTextTrim());
	  policySchedule.setInsuredMobile(insuredMobileE==null?"":insuredMobileE.getTextTrim());
	  policySchedule.setInsuredEmail(insuredEmailE==null?"":insuredEmailE.getTextTrim());
	  policySchedule.setCardType(cardTypeE==null?"":cardTypeE.getTextTrim());
	  
	  try{
	    policySchedule.setTotalPremium(Float.parseFloat(totalPremiumE.getTextTrim()));
	  }catch(Exception e){
	    policySchedule.setTotalPremium(0);
	  }
	  try{
	    policySchedule.setTotalRepay(Float.parseFloat(totalRepayE.getTextTrim()));
	  }catch(Exception e){
	    policySchedule.setTotalRepay(0);
	  }
	  policySchedule.setTransactionCode(transactionCodeE.getTextTrim());
	  policySchedule.setTicketType(ticketTypeE.getTextTrim());
	  
	  // The flights element is required. Only its direct flight children are mapped, and
	  // collecting them into a HashSet drops the reply's order.
	  Element flightE = scheduleE.element("flights");
	 
	  Set flightSet = convertFlightsXML2PolicyScheduleSet(flightE);
	  policySchedule.setPolicyFlights(flightSet);
	  return policySchedule;
	}
	
  /**
   * 将xml里的flights节点转换成PolicyFlight的Set
	 * @param flightsE
	 * @return
	 * @throws Exception 
	 */
	private static Set convertFlightsXML2PolicyScheduleSet(Element flightsE) throws Exception {
	  Set flights = new HashSet();
	  for(Iterator flightEs = flightsE.elementIterator("flight"); flightEs.hasNext();){
	    Element flightE = (Element)flightEs.next();
	    PolicyFlight flight = convertFlightXML2PolicyFlight(flightE);
	    flights.add(flight);
	  }
	  return flights;
	}
	
	/**
	 * 将xml里的单个flights下的flight节点转换成PolicyFlight
	 * @param flightE
	 * @return
	 * @throws Exception
	 */
	private static PolicyFlight convertFlightXML2PolicyFlight(Element flightE) throws Exception {
	  Element carrierE = flightE.element("carrier");
	  Element destAirportE = flightE.element("destAirport");
	  Element flightDateE = flightE.element("flightDate");
	  Element flightNumberE = flightE.element("flightNumber");
	  Element flightOrderE = flightE.element("flightOrder");
	  Element flightStatusE = flightE.element("flightStatus");
	  Element flightTimeE = flightE.element("flightTime");
	  Element originAirportE = flightE.element("originAirport");
	  Element policyFlightIDE = flightE.element("policyFlightID");
	  Element operateTimeIDE = flightE.element("operateTime");
	  
	  PolicyFlight policyFlight = new PolicyFlight();
	  policyFlight.setCarrier(carrierE.getTextTrim());
	  policyFlight.setDestAirport(destAirportE.getTextTrim());
	  policyFlight.setFlightDate(flightDateE.getTextTrim());
	  policyFlight.setFlightNumber(flightNumberE.getTextTrim());
	  policyFlight.setFlightOrder(flightOrderE.getTextTrim());
	  policyFlight.setFlightStatus(flightStatusE.getTextTrim());
	  policyFlight.setFlightTime(flightTimeE.getTextTrim());
	  policyFlight.setOriginAirport(originAirportE.getTextTrim());
	  policyFlight.setPolicyFlightID(policyFlightIDE.getTextTrim());
	  
	  // operateTime is the only optional child of flight; when it is absent, the flight's
	  // operateTime is left unset.
	  if(operateTimeIDE != null && operateTimeIDE.getTextTrim() != null) {
		  policyFlight.setOperateTime(operateTimeIDE.getTextTrim());
	  }
	  
	  // insureItems is required, but it may hold no insureItem children, which gives an empty set.
	  Element itemsE = flightE.element("insureItems");
	  Set insuranceItemSet = convertInsureItemsXML2InsuranceItemSet(itemsE);
	  policyFlight.setInsuranceItems(insuranceItemSet);
	  return policyFlight;
	}
	
  /**
   * 将xml里单个flight下的insureItems转换成InsuranceItem的Set
	 * @param insureItemsE
	 * @return
	 * @throws Exception 
	 */
	private static Set convertInsureItemsXML2InsuranceItemSet(Element insureItemsE) throws Exception {
	  Set itemSet = new HashSet();
	  for(Iterator insureItemEs = insureItemsE.elementIterator("insureItem"); insureItemEs.hasNext();){
	    Element insureItemE = (Element)insureItemEs.next();
	    InsuranceItem insuranceItem = convertInsureItemXML2InsuranceItem(insureItemE);
	    itemSet.add(insuranceItem);
	  }
	  return itemSet;
	}

  /**
   * 将xml里的单个insureItem节点转成InsuranceItem对象
	 * @param insureItemE
	 * @return
	 * @throws Exception
	 */
	public static InsuranceItem convertInsureItemXML2InsuranceItem(Element insureItemE) throws Exception {
	  // Elements are looked up by exact name; insuranceinsureno is all lower case, unlike the
	  // setter it feeds.
	  Element benefitorIDE = insureItemE.element("benefitorID");
	  Element benefitorNameE = insureItemE.element("benefitorName");
	  Element benefitorTypeE = insureItemE.element("benefitorType");
	  Element companyCodeE = insureItemE.element("companyCode");
	  Element companyNameE = insureItemE.element("companyName");
	  Element countE = insureItemE.element("count");
	  Element insuranceProductIdE = insureItemE.element("insuranceProductId");
	  Element insuranceProductNameE = insureItemE.element("insuranceProductName");
	  Element insuranceProductCodeE = insureItemE.element("insuranceProductCode");
	  Element invalidDateE = insureItemE.element("invalidDate");
	  Element itemIDE = insureItemE.element("itemID");
	  Element itemOrderE = insureItemE.element("itemOrder");
	  Element premiumE = insureItemE.element("premium");
	  Element protocolIdE = insureItemE.element("protocolId");
	  Element protocolProductNameE = insureItemE.element("protocolProductName");
	  Element remarkE = insureItemE.element("remark");
	  Element remark1E = insureItemE.element("remark1");
	  Element remark2E = insureItemE.element("remark2");
	  Element remark3E = insureItemE.element("remark3");
	  Element remark4E = insureItemE.element("remark4");
	  Element remark5E = insureItemE.element("remark5");
	  Element repayE = insureItemE.element("repay");
	  Element validDateE = insureItemE.element("validDate");
	  Element insureNoE = insureItemE.element("insureNo");
	  Element insuranceInsureNoE = insureItemE.element("insuranceinsureno");
	  Element insuredDaysE = insureItemE.element("insuredDays");
	  // 获得保险公司对应的产品数据
	  Element insuranceProductMapE = insureItemE.element("insuranceProductMap");
	  // The product map is built before any field is set, so a missing insuranceProductMap element
	  // fails the whole item.
	  Map map = getInsuranceProductMap(insuranceProductMapE);
	  
	  InsuranceItem item = new InsuranceItem();
	  item.setBenefitorID(benefitorIDE.getTextTrim());
	  item.setBenefitorName(benefitorNameE.getTextTrim());
	  item.setBenefitorType(benefitorTypeE.getTextTrim());
	  item.setCompanyCode(companyCodeE.getTextTrim());
	  item.setCompanyName(companyNameE.getTextTrim());
	  try{
	    item.setInsuranceCount(Integer.parseInt(countE.getTextTrim()));
	  }catch(Exception e){
	    item.setInsuranceCount(0);
	  }
	  item.setInsuranceProductId(insuranceProductIdE.getTextTrim());
	  item.setInsuranceProductName(insuranceProductNameE.getTextTrim());
	  item.setProductCode(insuranceProductCodeE.getTextTrim());
	  item.setInvalidDate(invalidDateE.getTextTrim());	  
	  item.setInsureDays(insuredDaysE.getTextTrim());
	  item.setItemID(itemIDE.getTextTrim());
	  item.setItemOrder(itemOrderE.getTextTrim());
	  try{
	    item.setPremium(Float.parseFloat(premiumE.getTextTrim()));
	  }catch(Exception e){
	    item.setPremium(0);
	  }
	  item.setProtocolId(protocolIdE.getTextTrim());
	  item.setProtocolProductName(protocolProductNameE.getTextTrim());
	  item.setRemark(remarkE.getTextTrim());
	  item.setRemark1(remark1E.getTextTrim());
	  item.setRemark2(remark2E.getTextTrim());
	  item.setRemark3(remark3E.getTextTrim());
	  item.setRemark4(remark4E.getTextTrim());
	  item.setRemark5(remark5E.getTextTrim());
	  try{
		  // Commas are stripped before parsing, so "1,000,000" becomes 1000000.0. A missing or
		  // unparsable value gives 0.
		  String repay = repayE.getTextTrim();
		  if(repay != null) {
			  repay = repay.replaceAll(",", "");
		  }
	    item.setRepay(Float.parseFloat(repay));
	  }catch(Exception e){
	    item.setRepay(0);
	  }
	  item.setValidDate(validDateE.getTextTrim());
	  // insureNo keeps any surrounding whitespace, because it is read with getText rather than
	  // getTextTrim.
	  item.setInsureNo(insureNoE.getText());
	  item.setInsuranceInsureNo(insuranceInsureNoE.getTextTrim());
		// 设置保险项的保险公司、保险产品的相关信息
	  item.setFirstProductCompanyMap(map);
	  return item;
	}
	
	/**
	 * 将insuranceProductMap节点转换成 公司代码+产品代码 到InsuranceItem的Map
	 */
	private static Map getInsuranceProductMap(Element insuranceProductMapE) {
		// Only direct entry children of insuranceProductMap are visited.
		Iterator entrys = insuranceProductMapE.elementIterator("entry");
		// Three parents up from insuranceProductMap is taken as the flight element (insureItem,
		// insureItems, flight), and its date and time feed the validity window.
		Element flightE = insuranceProductMapE.getParent()
				.getParent().getParent();
		String flighttime = "";
		// 获取flightDate+flighttime
		if(flightE != null) {
			Element flightDateE = flightE.element("flightDate"); // 航班日期，格式为：yyyyMMdd
			Element flightTimeE = flightE.element("flightTime");// 四位数字，例如1623，没有分隔符
			// The yyyyMMdd date plus the four-digit time, such as 1623, gives the 12 characters
			// getInsureDate parses as yyyyMMddHHmm. With no flight element the string stays empty,
			// its parse throws, and the dates stay blank.
			flighttime = flightDateE.getTextTrim()+flightTimeE.getTextTrim();
		}
		
		InsuranceItem insuranceItem = null;
		// TreeMap keyed by companyCode + productCode, so entries come back sorted by that
		// concatenated text, and a later protocol with the same key replaces an earlier one.
		Map map = new TreeMap();
		while (entrys.hasNext()) {
			Element entryE = (Element) entrys.next();
			Element keyE = entryE.element("key");
			if(keyE.getTextTrim().equals("-1")){ // 跳过key为-1的条目
				continue;
			}
			
			Element valueE = entryE.element("value");
			Element companyMapE = valueE.element("companyMap");
			// 是否为绑定产品，true false
			Element bindingFlagE = valueE.element("bindingFlag");
			// 保险可投天数，用于计算生效日期和失效日期
			Element insuredDaysE = valueE.element("insuredDays");
			
			// bindingFlag must be present. days stays "0" and the dates stay two empty strings
			// when insuredDays is absent; the dates also stay empty when insuredDays is empty or
			// unparsable, or when the flight time cannot be parsed.
			String bindingFlag = bindingFlagE.getTextTrim();
			String days = "0";
			String[] date = new String[]{"",""};
			if(insuredDaysE != null) {
				days = insuredDaysE.getTextTrim();
				try {
					if(!days.equals("")) {
						date = getInsureDate(flighttime, Integer.parseInt(days));
					}
				
				} catch (Exception e) {
					// Parse failures are printed and swallowed, leaving the blank dates, so the
					// product is still added.
					e.printStackTrace();
				}
			}
			
			Iterator companyMapEntrysE = companyMapE.elementIterator("entry");
			while (companyMapEntrysE.hasNext()) {
				Element cmentryE = (Element) companyMapEntrysE.next();
				Element cmvalueE = cmentryE.element("value");
				Element protocolE = cmvalueE.element("protocol");
				// Company entries without a protocol child are skipped and add nothing to the map.
				if(protocolE != null) {
					insuranceItem = new InsuranceItem();
					// 保险公司的id
					Element insruanceCompanyId = protocolE.element("insruanceCompanyId");
					// 保险公司名称
					Element insuranceCompanyNameE = protocolE.element("insuranceCompanyName");
					// 产品原始编码
					Element insuranceProductCodeE = protocolE.element("insuranceProductCode");
					// 产品ID
					Element insuranceProductIdE = protocolE.element("insuranceProductId");
					// 产品名称
					Element insuranceProductNameE = protocolE.element("insuranceProductName");
					// 保险价格
					Element premiumE = protocolE.element("premium");

					// 协议ID
					Element protocolIdE = protocolE.element("protocolId");
					// 协议名称
					Element protocolProductNameE = protocolE.element("protocolName");
					// 保单信息显示
					Element remarkE = protocolE.element("remark");
					// 保险金
					Element repayE = protocolE.element("repay");
					
					insuranceItem.setBenefitorType("4");	//票面
					insuranceItem.setCompanyCode(insruanceCompanyId.getTextTrim());
					insuranceItem.setCompanyName(insuranceCompanyNameE.getTextTrim());
					// Every product built here gets an insurance count of 1, whatever the reply
					// says.
					insuranceItem.setInsuranceCount(1);
					
					insuranceItem.setInsuranceProductId(insuranceProductIdE.getTextTrim());
					insuranceItem.setInsuranceProductName(insuranceProductNameE.getTextTrim());
					insuranceItem.setProductCode(insuranceProductCodeE.getTextTrim());
					// 非绑定产品时设置生效和失效时间 yyyy-MM-dd HH:mm:ss
					if(bindingFlag.equals("false")) {
						// This is an exact match on "false"; any other text, such as "true" or
						// "FALSE", leaves the dates unset.
						insuranceItem.setValidDate(date[0]);
						insuranceItem.setInvalidDate(date[1]);
					}
					// The raw days text is kept, so an empty insuredDays element stores an empty
					// string rather than "0".
					insuranceItem.setInsureDays(days);
					try{
					    insuranceItem.setPremium(Float.parseFloat(premiumE.getTextTrim()));
					  }catch(Exception e){
					    insuranceItem.setPremium(0);
					  }
					insuranceItem.setProtocolId(protocolIdE.getTextTrim());
					insuranceItem.setProtocolProductName(protocolProductNameE.getTextTrim());
					insuranceItem.setRemark(remarkE.getTextTrim());
					try{
						  String repay = repayE.getTextTrim();
						  if(repay != null) {
							  repay = repay.replaceAll(",", "");
						  }
						  insuranceItem.setRepay(Float.parseFloat(repay));
					  }catch(Exception e){
						  insuranceItem.setRepay(0);
					  }
					// The two codes are concatenated without a separator.
					map.put(insuranceItem.getCompanyCode() + insuranceItem.getProductCode(), insuranceItem);
				}
			}
		}
		return map;
	}
	
	/**
	 * Returns {validFrom, validTo} as yyyy-MM-dd HH:mm:ss text. With insureDays 7, a flight two
	 * days ahead gives validFrom at 00:00:00 on the flight day and validTo at 00:00:00 seven days
	 * later. A flight today or earlier gives validFrom at now plus two minutes and validTo at the
	 * same clock time seven days on. The flight's clock time never affects the result.
	 */
	public static String[] getInsureDate(String flightDateTimeStr, int insureDays) throws ParseException {
		// 航班日期未到时从航班日期0点生效，否则从当前时间(加两分钟)生效，失效时间为生效时间加上天数
	
		DateFormat flightDateTimeFormat = new SimpleDateFormat("yyyyMMddHHmm");
		DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// Throws ParseException when the text does not begin with yyyyMMddHHmm digits, including
		// the empty string.
		Date flightDateTime = flightDateTimeFormat.parse(flightDateTimeStr);
		// 加两分钟
		Date currentDateTime = new Date(System.currentTimeMillis() + 2 * 60 * 1000);
		
		String flightDate = dateFormat.format(flightDateTime);
		String currentDate = dateFormat.format(currentDateTime);
		String validDateStr = "";
		String invalidDateStr = "";
		// Compares yyyy-MM-dd strings, which sort in date order because every field is
		// zero-padded; a flight on today's date takes the current-time branch.
		if (flightDate.compareTo(currentDate) <= 0) {// 航班日期不晚于当前日期,生效日期从当前时间开始算
			validDateStr = dateTimeFormat.format(currentDateTime);
		} else {// 航班日期在以后,按照航班日期0点开始生效
			validDateStr = flightDate + " 00:00:00";
		}
		
		Calendar calendar = Calendar.getInstance();
		// Reparsing the formatted string drops the milliseconds of the current time before the
		// days are added.
		calendar.setTime(dateTimeFormat.parse(validDateStr));
		// Adding Calendar.DATE keeps the clock time across month and year boundaries; insureDays 0
		// gives validTo equal to validFrom.
		calendar.add(Calendar.DATE, insureDays);
		invalidDateStr = dateTimeFormat.format(calendar.getTime());
		
		return new String[]{validDateStr,invalidDateStr};
	}
}
