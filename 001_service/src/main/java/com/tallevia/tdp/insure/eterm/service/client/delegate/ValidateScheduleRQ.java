/*
 * Checks the fields of a ScheduleRQ request and returns the first error message found, or null
 * when every check passes. Each public validator first runs validatePreparePolicySchedule on the
 * user name, password, office code and ticket number. The plan and maintain validators then go
 * through validatePlanOrMaintainPolicySchedule, which checks the policy schedule, then each
 * flight, then each flight's insurance items, and stops at the first failure. interpretErrorMsg
 * maps known error codes inside a returned message to readable text. Every method is static and no
 * state is kept between calls.
 */
package com.tallevia.tdp.insure.eterm.service.client.delegate;

import com.tallevia.tdp.insure.eterm.service.client.model.InsuranceItem;
import com.tallevia.tdp.insure.eterm.service.client.model.PolicyFlight;
import com.tallevia.tdp.insure.eterm.service.client.model.PolicySchedule;
import com.tallevia.tdp.insure.eterm.service.client.model.ScheduleRQ;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 功能:校验请求数据的正确性
 */
public final class ValidateScheduleRQ {
    /**
     * 功能:retrievePreparePolicySchedule方法校验
     * @param body
     * @return
     */
    public static String validatePreparePolicySchedule(ScheduleRQ body){
        //校验userName有效性
        String abeUsername = body.getUserName();
        // Checks run in a fixed order and return at the first failure, so a caller gets one
        // message per request. A null field fails the same way as a badly shaped one; this pattern
        // accepts 5 to 18 characters of any kind except line terminators.
        if(null == abeUsername || !abeUsername.matches("^.{5,18}$")){
            return "ABE用户名格式不正确，正确格式/^.{5,18}$/";
        }
        
        //校验密码有效性
        String abePassword = body.getPassword();
        if(null == abePassword || !abePassword.matches("^.{1,18}$")){
            return "ABE密码格式不正确，正确格式/^.{1,18}$/";
        }
        
        //校验出票office
        String officeCode = body.getOfficeCode();
        // The office code must be lowercase: three letters, three digits, then one letter, e.g.
        // "abc123d"; the same code in uppercase fails.
        if(null == officeCode || !officeCode.matches("^[a-z]{3}\\d{3}[a-z]$")){
            return "office号格式不正确，正确格式/^[a-z]{3}\\d{3}[a-z]$/";
        }
        
        //校验出票号
        String ticketNo = body.getETicketNo();
        // Exactly 13 digits; a number with a hyphen or of any other length fails.
        if(null == ticketNo || !ticketNo.matches("^\\d{13}$")){
            return "电子客票号格式不正确,正确格式/^\\d{13}$/";
        }
        
        // null signals success, so callers must test the result against null rather than against
        // an empty string.
        return null;
    }
    
    /**
     * 功能:toPreparePolicySchedule方法校验
     * @param body
     * @return
     */
    public static String validateToPreparePolicySchedule(ScheduleRQ body){
        // The passenger document check runs only after the shared checks pass, so a shared error
        // takes precedence.
        String commonMsg = validatePreparePolicySchedule(body);
        if(commonMsg == null){
            //检验乘客证件号有效性
            String passengerNo = body.getPassengerNo();
            // Allows 3 to 18 characters drawn from letters, digits, parentheses and slash.
            if(null == passengerNo || !passengerNo.matches("^([0-9a-zA-Z]|[()/]){3,18}$")){
                return "乘客证件号格式不正确，正确格式/^([0-9a-zA-Z]|[()/]){3,18}$/";
            }
        }
        // Returns the shared error message, or null when both the shared check and the document
        // check passed.
        return commonMsg;
    }
    
    /**
     * Cancel, search and the two maintenance lookups need only the shared fields, so they delegate
     * directly.
     */
    public static String validateCancelOrder(ScheduleRQ body){
    	return validatePreparePolicySchedule(body);
    }
    
    public static String validateSearchOrders(ScheduleRQ body){
    	return validatePreparePolicySchedule(body);
    }
    /**
     * 保单维护初始查询
     * @param body
     * @return
     */
    public static String validateOrderMaintainInit(ScheduleRQ body){
    	return validatePreparePolicySchedule(body);
    }
    /**
     * 状态为初始的合并票号查询
     * @param body
     * @return
     */
    public static String validateOrderMaintainMergeInit(ScheduleRQ body){
    	return validatePreparePolicySchedule(body);
    }
    /**
     * 保单维护
     * @param body
     * @return
     */
    public static String validateOrderMaintain(ScheduleRQ body){
        // The method name string changes branches inside the shared routine; with "orderMaintain"
        // a schedule with no insurance items can pass.
        return validatePlanOrMaintainPolicySchedule(body, "orderMaintain");
    }
    /**
     * 功能:planPolicy方法校验
     * @param body
     * @return
     */
    public static String validatePlanPolicySchedule(ScheduleRQ body){
        return validatePlanOrMaintainPolicySchedule(body, "planPolicySchedule");
    }
    /**
     * 功能:planPolicy或者orderMaintain方法校验
     * @param body
     * @param methodName
     * @return
     */
    private static String validatePlanOrMaintainPolicySchedule(ScheduleRQ body,String methodName){
        //校验公共部分内容
        String commonMsg = validatePreparePolicySchedule(body);
        // The schedule is not examined unless the credentials and ticket fields are valid.
        if(commonMsg != null){
            return commonMsg;
        }
        
        //获得客票信息
        PolicySchedule schedule = body.getPolicySchedule();
        if(null == schedule){
            return "票号信息为空，请检查数据";
        }
        //校验票价格式是否合法
        String ticketFare = schedule.getTicketFare();
        // Allows up to five integer digits, an optional dot and up to two decimals: "12345.67",
        // "100" and "100." pass, while "123456" and "1.234" fail.
        if(null == ticketFare || !ticketFare.matches("^\\d{1,5}([.]\\d{0,2})?$")){
            return "票价格式不正确，正确格式保留两位小数的数";
        }
        //校验货币类型
        String currencyType = schedule.getCurrencyType();
        // Only the literal "CNY" is accepted.
        if(null == currencyType || !currencyType.matches("^CNY$")){
            return "货币类型格式不正确，正确格式CNY";
        }
        //校验旅客姓名
        String passengerName = schedule.getPassengerName();
        // The empty check does not trim, so a name made only of spaces passes.
        if(null == passengerName || passengerName.compareTo("")==0){
            return "旅客姓名为空，请检查数据";
        }
        //旅客证件号不做校验
        schedule.getPassengerID();
        //校验航协号
        String iata = schedule.getIataNo();
        // Exactly eight digits.
        if(null == iata || !iata.matches("^\\d{8}$")){
            return "航协号格式不正确，正确的格式为8位,无航协号的请填88888888";
        }
        //校验客票类型，即BSP or ARL
        String ticketType = schedule.getTicketType();
        // Accepts ARL or BSP, optionally followed by -I or -D: "ARL" and "BSP-D" pass, "ARL-X"
        // fails.
        if(null == ticketType || !ticketType.matches("^((ARL)|(BSP))(-[ID])?$")){
            return "客票类型格式不正确，正确格式为ARL-D或ARL-I或BSP-D或BSP-I等";
        }
        //校验投保人姓名
        String applicantName = schedule.getApplicantName();
        if(null == applicantName || applicantName.compareTo("")==0){
            return "投保人姓名为空，请检查数据";
        }
        //投保人身份证号不做校验
        schedule.getApplicantID();
        //校验投保人手机号
        String applicantMobile = schedule.getApplicantMobile();
        // 3 to 20 digits with no plus sign or separators, so "+86 123" fails.
        if(null == applicantMobile || !applicantMobile.matches("^(\\d){3,20}$")){
            return "投保人手机号格式不正确，只能由3到20位数字组成";
        }
        //校验被保人姓名
        String insuredName = schedule.getInsuredName();
        if(null == insuredName || insuredName.compareTo("")==0){
            return "被保险人姓名为空，请检查数据";
        }
        //被保人身份证号不做校验
        schedule.getInsuredID();
        //校验被保人手机号
        String insuredMobile = schedule.getInsuredMobile();
        if(null == insuredMobile || !insuredMobile.matches("^(\\d){3,20}$")){
            return "被保险人手机号格式不正确，只能由3到20位数字组成";
        }
        
        // Running total of items across all flights, compared after the loop with the count the
        // schedule declares.
        int itemCount = 0;
        //校验航段信息
        Set policyFlights = schedule.getPolicyFlights();
        if(null == policyFlights || policyFlights.size() == 0){
            return "航段信息为空，请检查数据";
        }
        Iterator itr = policyFlights.iterator();
        // Each map keeps the first flight number seen for a key, so a duplicate message can name
        // the earlier flight. The maps are shared across all flights in the schedule.
        Map<String,String> fligtIDs = new HashMap<String,String>();
        Map<String,String> fligtOrders = new HashMap<String,String>();
        while(itr.hasNext()){
            PolicyFlight pf = (PolicyFlight)itr.next();
            String flightNumber = pf.getFlightNumber();
            // Trimming makes a flight number of only spaces count as empty.
            if(null == flightNumber || flightNumber.trim().compareTo("") == 0){
                return "航班号不能为空";
            }
            
            //校验航班ID
            String flightID = pf.getPolicyFlightID();
            // For the two method names passed by this class, flight IDs are checked only for
            // uniqueness, not format. HashMap accepts a null key, so two flights with null IDs
            // also count as duplicates.
            if(methodName.equals("planPolicySchedule") || methodName.equals("orderMaintain")){//当调用planPolicy 或 orderMaintain 方法时，policyFlightID必须唯一
                if(fligtIDs.containsKey(flightID)){//重复,报错
                    return new StringBuilder("调用planPolicySchedule接口时，航班")
                    .append(flightNumber)
                    .append("与航班")
                    .append(fligtIDs.get(flightID))
                    .append("航班ID重复,建议此时和航班顺序号一致").toString();
                }else{
                    fligtIDs.put(flightID, flightNumber);
                }
            }else{
                // Under any other method name, the ID must be exactly 32 letters or digits.
                if(null == flightID || !flightID.matches("^[A-Za-z0-9]{32}$")){
                    return new StringBuilder("航班")
                    .append(flightNumber)
                    .append("ID格式不正确，正确格式为字母a到z或A到Z或0到9组成的32位字符串").toString();
                }
            }
            
            //校验航班顺序号
            String flightOrder = pf.getFlightOrder();
            // The flight order must be a single digit from 1 to 4.
            if(null == flightOrder ||!flightOrder.matches("^[1234]$")){
                return new StringBuilder("航班")
                .append(flightOrder)
                .append("顺序号格式不正确，正确格式为1到4之间的数字").toString();
            }
            //是否存在顺序号重复的情况
            if(fligtOrders.containsKey(flightOrder)){
                return new StringBuilder("航班")
                .append(flightOrder)
                .append("顺序号与航班")
                .append(fligtOrders.get(flightOrder))
                .append("顺序号重复，请检查数据").toString();
            }else{
                // The order is recorded only after the duplicate check. With two flights both
                // ordered "2", the second one fails and the message names the first flight's
                // number.
                fligtOrders.put(flightOrder, flightNumber);
            }
            
            //校验航班状态
            String flightStatus = pf.getFlightStatus();
            if(null == flightStatus || flightStatus.compareTo("") == 0){
                return new StringBuilder("航班").append(flightNumber).append("航班状态为空，请检查数据").toString();
            }
            //校验承运人
            String carrior = pf.getCarrier();
            // Two characters, each a digit or an uppercase letter.
            if(null == carrior || !carrior.matches("^[0-9A-Z]{2}$")){
                return new StringBuilder("航班").append(flightNumber).append("承运人格式不正确，正确格式为0到9或A到Z组成的两位字符").toString();
            }
            //校验起始机场
            String orginAirport = pf.getOriginAirport();
            // Three uppercase letters; a lowercase airport code fails.
            if(null == orginAirport || !orginAirport.matches("^[A-Z]{3}$")){
                return new StringBuilder("航班").append(flightNumber).append("起始机场格式不正确，正确格式为由A到Z中的3个字符组成").toString();
            }
            //校验目的机场
            String destAirport = pf.getDestAirport();
            if(null == destAirport || !destAirport.matches("^[A-Z]{3}$")){
                return new StringBuilder("航班").append(flightNumber).append("到达机场格式不正确，正确格式为由A到Z中的3个字符组成").toString();
            }
            //航班日期,如：19800606
            String flightDate = pf.getFlightDate();
            // Only the shape is checked: any eight digits pass, including "19801399", because no
            // calendar check is made.
            if(null == flightDate || !flightDate.matches("^\\d{8}$")){
                return new StringBuilder("航班").append(flightNumber).append("航班日期格式不正确，正确格式为19800606").toString();
            }
            //航班时间,如：1030
            String flightTime = pf.getFlightTime();
            // Four digits with no range check, so "9999" passes.
            if(null == flightTime || !flightTime.matches("^\\d{4}$")){
                return new StringBuilder("航班").append(flightNumber).append("航班时间格式不正确，正确格式为1030").toString();
            }
            
            //校验保险条目信息
            Set insuranceItems = pf.getInsuranceItems();
            // A flight without items skips all item checks and adds nothing to itemCount.
            if(null == insuranceItems || insuranceItems.size() == 0){
                continue;
            }else{//保险条目信息不为空时，对每项条目做出校验
                // The flight's items are counted before they are validated; if one fails, the
                // method returns anyway, so the total is only used when every item passed.
                itemCount += insuranceItems.size();
            }
            
            // This map is created fresh for each flight, so item order numbers only need to be
            // unique within one flight.
            Map<String,String> itemOrders = new HashMap<String,String>();
            Iterator insItr = insuranceItems.iterator();
            while(insItr.hasNext()){
                InsuranceItem ii = (InsuranceItem)insItr.next();
                String itemID = ii.getItemID();
                //校验保单ID
                if(null != itemID && itemID.compareTo("") != 0 && !itemID.matches("^[A-Za-z0-9]{32}$")){
                    return "保单ID格式不正确，正确格式为null或者字母a到z或A到Z或0到9组成的32位字符串";
                }
                
                //校验受益人类型
                String benefitorType = ii.getBenefitorType();
                // Must be a single digit from 1 to 5; once this passes, the equals call below
                // cannot see null.
                if(null == benefitorType || !benefitorType.matches("^[1-5]$")){
                    return "受益人类型不正确，正确格式为1到5之间的数字";
                }
                //受益人类型不为4时，姓名和ID必须有值
                String benefitorName = ii.getBenefitorName();
                String benefitorID = ii.getBenefitorID();
                // Type "4" is the only type allowed without a beneficiary name and ID. Any other
                // type needs both, and a value that is blank after trimming counts as missing.
                if(!benefitorType.equals("4"))
                {
                    if(null == benefitorName || benefitorName.trim().equals("")){
                        return "受益人类型不为“4”时，受益人姓名不能为空";
                    }
                    if(null == benefitorID || benefitorID.trim().equals("")){
                        return "受益人类型不为“4”时，受益人ID不能为空";
                    }
                }
                
                //校验保险协议
                String protocolID = ii.getProtocolId();
                // Digits only, 5 to 15 of them.
                if(null == protocolID || !protocolID.matches("^\\d{5,15}$")){
                    return "协议号不正确，正确格式为5位到15位整数";
                }
                //校验保险产品
                String insuranceProductID = ii.getInsuranceProductId();
                // Same 32-character rule as the flight ID, but it is required here.
                if(null == insuranceProductID || !insuranceProductID.matches("^[A-Za-z0-9]{32}$")){
                    return "保险产品ID不正确，正确格式为字母a到z或A到Z或0到9组成的32位字符串";
                }
                String insuranceProductCode = ii.getProductCode();
                // Exactly seven digits.
                if(null == insuranceProductCode || !insuranceProductCode.matches("^\\d{7}$")){
                    return "保险产品代码不正确，正确格式为7位数字";
                }
                
                //校验保险条目顺序号
                String itemOrder = ii.getItemOrder();
                // Item orders run from 0 to 4, unlike flight orders, which start at 1.
                if(null == itemOrder || !itemOrder.matches("^[0-4]$")){
                    return "保单顺序号不正确，正确的格式为0到4之间的数字";
                }else{
                    //顺序号是否重复检验
                    if(itemOrders.containsKey(itemOrder)){
                        return "同一航班下，保单顺序号有重复，请检查数据";
                    }else{
                        itemOrders.put(itemOrder, itemOrder);
                    }
                }
                
                //校验保险公司代码
                String insuranceCompanyCode = ii.getCompanyCode();
                // Four to eight uppercase letters.
                if(null == insuranceCompanyCode || !insuranceCompanyCode.matches("^[A-Z]{4,8}$")){
                    return "保险公司代码不正确，正确的格式为由A到Z中的4到8个字符组成";
                }
                //校验险种名称
                String insuranceProductName = ii.getInsuranceProductName();
                if(null == insuranceProductName || insuranceProductName.compareTo("") == 0){
                    return "保险产品不能为空";
                }
                //校验协议名称
                String protocolProductName = ii.getProtocolProductName();
                if(null == protocolProductName || protocolProductName.compareTo("") == 0){
                    return "协议产品不能为空";
                }
            }
        }
        //校验申请总保单条目数
        int totalItemSize = schedule.getInsuranceCount();
        // The declared count must equal the sum of item set sizes. For example, two flights with 2
        // and 1 items need insuranceCount 3, and a flight without items adds 0.
        if(totalItemSize != itemCount){
            return "总保险条目数错误";
        }
        // A plan request needs at least one item. A maintain request may have none, as long as the
        // declared count is also 0.
        if(itemCount == 0 && !"orderMaintain".equals(methodName)){
        	return "保险条目列表为空";
        }
        // commonMsg is null at this point, so success returns null.
        return commonMsg;
    }
    
    /**
     * 功能:对出单信返回的异常信息在此解释为易读的错误提示信息
     * @param msg 异常信息
     * @return
     */
    public static String interpretErrorMsg(String msg){
        // Matching is by substring and the first matching code in this order wins. An unknown
        // message is returned unchanged, and a null msg throws NullPointerException at the first
        // indexOf.
        if(msg.indexOf("MSG_HOST_01")!=-1)
            return "该电子客票号不存在";
        if(msg.indexOf("INVOKE_INTERFACE_NO_PRIVILEGE")!=-1)
            return "该ABE用户没有权限，请检查用户名，密码，或者ip地址";
        if(msg.indexOf("IDCARD为null")!=-1)
            return "主机中该电子客票号的乘客的ID号码为空，无法购买保险";
        if(msg.indexOf("MSG_VALIDATE_06")!=-1)
            return "该电子票没有保单信息";
        return msg;
    }
    
    /**
     * Runs the price-like pattern against "b" and prints the outcome, which is false because "b"
     * is not a digit.
     */
    public static void main(String[] args) {
        boolean b = "b".matches("^\\d{2,5}([.]\\d{1,2})?$");
        
        System.out.println(b);
    }
}
