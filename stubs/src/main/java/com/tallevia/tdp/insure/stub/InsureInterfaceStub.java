/*
 * Runs a local HTTP server that answers XML requests, made of Arg key/value pairs, with a Response
 * element built from a dom4j data document of tickets, a product map and orders. start parses that
 * document, builds one instance and routes every path to handle. handle reads the whole body,
 * calls the synchronized answer and replies with status 200 and UTF-8 XML, turning any exception
 * from answer into an error child. answer dispatches on the method argument and looks up the order
 * by the eTicketNo argument. planPolicySchedule stores a new order built by fromRequest,
 * cancelOrder removes the order and orderMaintain replaces its flights, and all of these changes
 * are kept only in memory. Each answer is rebuilt by schedule, which writes every field named in
 * SCHEDULE, FLIGHT and ITEM, attaches a copy of the product map to each item, and sums the count,
 * premium and repay.
 */
package com.tallevia.tdp.insure.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * STAND-IN for the insurance interface server, which can't be had here. It answers the client's
 * XML requests (Invoke/args/Arg key-value pairs, POSTed over HTTP) from a data file of e-tickets,
 * insurance products and orders, and keeps the orders made later in memory, by ticket number.
 * Accounts and passwords are not checked.
 *
 * Start: java InsureInterfaceStub [data file] [port]; without a data file it reads insure-data.xml
 * from the classpath, without a port it listens on 18480.
 */
public class InsureInterfaceStub {
	public static final int DEFAULT_PORT = 18480;

	// the children of an answer's schedule, flight and insureItem, in the client's names
	private static final String[] SCHEDULE = {"currencyType", "ETicketNo", "iataNo", "insuranceCount",
			"officeCode", "operateTime", "operator", "passengerID", "passengerName", "remark", "ticketFare",
			"totalPremium", "totalRepay", "transactionCode", "ticketType", "airlineOrderNo", "applicantName",
			"applicantID", "applicantMobile", "applicantEmail", "insuredName", "insuredID", "insuredMobile",
			"insuredEmail", "cardType"};
	private static final String[] FLIGHT = {"carrier", "destAirport", "flightDate", "flightNumber",
			"flightOrder", "flightStatus", "flightTime", "originAirport", "policyFlightID", "operateTime"};
	private static final String[] ITEM = {"benefitorID", "benefitorName", "benefitorType", "companyCode",
			"companyName", "count", "insuranceProductId", "insuranceProductName", "insuranceProductCode",
			"invalidDate", "itemID", "itemOrder", "premium", "protocolId", "protocolProductName", "remark",
			"remark1", "remark2", "remark3", "remark4", "remark5", "repay", "validDate", "insureNo",
			"insuranceinsureno", "insuredDays"};
	// an answer's name -> the request's key where the two differ
	private static final Map<String, String> REQUEST_KEY = new HashMap<String, String>();
	static {
		REQUEST_KEY.put("ETicketNo", "eTicketNo");
		REQUEST_KEY.put("policyFlightID", "flightID");
		REQUEST_KEY.put("protocolProductName", "protocolName");
		REQUEST_KEY.put("insuranceinsureno", "insuranceInsureNo");
	}

	private final Element products;
	private final Map<String, Element> tickets = new HashMap<String, Element>();
	private final Map<String, Element> orders = new HashMap<String, Element>();

	public InsureInterfaceStub(Document data) {
		Element root = data.getRootElement();
		products = root.element("insuranceProductMap");
		for (Element ticket : root.element("tickets").elements("schedule")) {
			tickets.put(ticket.elementTextTrim("ETicketNo"), ticket);
		}
		for (Element order : root.element("orders").elements("schedule")) {
			orders.put(order.elementTextTrim("ETicketNo"), order);
		}
	}

	/** Starts the stand-in; dataFile null reads insure-data.xml from the classpath. */
	public static HttpServer start(String dataFile, int port) throws Exception {
		SAXReader reader = new SAXReader();
		reader.setStripWhitespaceText(true);
		Document data = dataFile == null
				? reader.read(InsureInterfaceStub.class.getResourceAsStream("/insure-data.xml"))
				: reader.read(new File(dataFile));
		final InsureInterfaceStub stub = new InsureInterfaceStub(data);
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> stub.handle(exchange));
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
		start(args.length > 0 ? args[0] : null, port);
		System.out.println("insurance interface stand-in listening on http://localhost:" + port + "/insure");
	}

	private void handle(HttpExchange exchange) {
		try {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				body.write(buf, 0, len);
			}
			Element answer;
			try {
				answer = answer(new String(body.toByteArray(), "UTF-8"));
			} catch (Exception e) {
				answer = DocumentHelper.createElement("Response");
				answer.addElement("error").setText(String.valueOf(e));
			}
			byte[] bytes = answer.asXML().getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
			exchange.sendResponseHeaders(200, bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			exchange.close();
		}
	}

	/** Carries out one request and gives the answer's root element. */
	synchronized Element answer(String requestXML) throws Exception {
		Map<String, String> args = new HashMap<String, String>();
		for (Element arg : DocumentHelper.parseText(requestXML).getRootElement().element("args").elements("Arg")) {
			args.put(arg.elementText("key"), arg.elementText("value"));
		}
		String method = args.get("method");
		String ticketNo = args.get("eTicketNo");
		Element order = orders.get(ticketNo);
		Element response = DocumentHelper.createElement("Response");
		System.out.println("stand-in: " + method + " " + ticketNo);

		if (method.startsWith("preparePolicySchedule")) {
			Element ticket = tickets.get(ticketNo);
			if (ticket == null) {
				response.addElement("messageCode").setText("MSG_HOST_01");
				return response;
			}
			boolean both = method.equals("preparePolicySchedule_new");
			response.add(schedule(offer(ticket), both ? "schedule_new" : "schedule"));
			if (both && order != null) {
				response.add(schedule(order, "schedule_to"));
			}
		} else if (method.equals("planPolicySchedule")) {
			if (order != null) {
				response.addElement("error").setText("ORA-00001: unique constraint (INSURE.SYS_C003480) violated");
				return response;
			}
			order = fromRequest(args);
			orders.put(ticketNo, order);
			response.add(schedule(order, "schedule"));
		} else if (order == null) {
			response.addElement("messageCode").setText("MSG_VALIDATE_06");
		} else if (method.equals("cancelOrder")) {
			orders.remove(ticketNo);
			response.add(schedule(order, "schedule"));
		} else if (method.equals("orderMaintain")) {
			order.remove(order.element("flights"));
			order.add(fromRequest(args).element("flights").detach());
			set(order, "operateTime", now());
			response.add(schedule(order, "schedule"));
		} else if (method.equals("searchOrders") || method.equals("orderMaintainInit")
				|| method.equals("orderMaintainMergeInit")) {
			response.add(schedule(order, "schedule"));
		} else {
			response.addElement("error").setText("unknown method " + method);
		}
		return response;
	}

	/** The ticket as prepare gives it: applicant and insured are the passenger, one offer a flight. */
	private Element offer(Element ticket) {
		Element schedule = ticket.createCopy();
		for (String person : new String[] {"applicant", "insured"}) {
			set(schedule, person + "Name", ticket.elementTextTrim("passengerName"));
			set(schedule, person + "ID", ticket.elementTextTrim("passengerID"));
			set(schedule, person + "Mobile", ticket.elementTextTrim("mobile"));
		}
		for (Element flight : schedule.element("flights").elements("flight")) {
			if (flight.element("policyFlightID") == null) {
				set(flight, "policyFlightID", newID());
			}
			Element item = flight.addElement("insureItems").addElement("insureItem");
			set(item, "itemOrder", "0");
			set(item, "benefitorType", "4");
			set(item, "count", "1");
		}
		return schedule;
	}

	/** The order that a plan or maintain request describes. */
	private Element fromRequest(Map<String, String> args) {
		Element order = DocumentHelper.createElement("schedule");
		copy(args, "", order, SCHEDULE);
		set(order, "operateTime", now());
		Element flights = order.addElement("flights");
		boolean mu = "MU".equals(args.get("privilegeFlag"));
		for (int i = 0; i < Integer.parseInt(args.get("flightSize")); i++) {
			String key = args.get("flightNo_" + i) + (mu ? "_" + args.get("flightDate_" + i) : "");
			Element flight = flights.addElement("flight");
			copy(args, "_" + key, flight, FLIGHT);
			if (flight.elementTextTrim("policyFlightID").equals("")) {
				set(flight, "policyFlightID", newID());
			}
			set(flight, "operateTime", now());
			Element items = flight.addElement("insureItems");
			String itemNos = args.get("itemNos_" + key);
			if (itemNos == null || itemNos.equals("")) {
				continue;
			}
			for (String itemNo : itemNos.split("-")) {
				Element item = items.addElement("insureItem");
				copy(args, "_" + itemNo, item, ITEM);
				set(item, "count", "1");
				set(item, "companyName", companyName(item.elementTextTrim("companyCode")));
				if (item.elementTextTrim("itemID").equals("")) {
					set(item, "itemID", newID());
				}
				if (item.elementTextTrim("insureNo").equals("")) {
					set(item, "insureNo", args.get("eTicketNo") + flight.elementTextTrim("flightOrder")
							+ item.elementTextTrim("itemOrder"));
				}
			}
		}
		return order;
	}

	/**
	 * The answer's form of a stored schedule: every child the client reads, the product map on
	 * each insureItem, and count and totals summed over the items.
	 */
	private Element schedule(Element stored, String name) {
		Element schedule = complete(stored, name, SCHEDULE);
		Element flights = schedule.addElement("flights");
		int count = 0;
		float premium = 0;
		float repay = 0;
		for (Element storedFlight : stored.element("flights").elements("flight")) {
			Element flight = complete(storedFlight, "flight", FLIGHT);
			flights.add(flight);
			Element items = flight.addElement("insureItems");
			List<Element> storedItems = storedFlight.element("insureItems") == null ? new ArrayList<Element>()
					: storedFlight.element("insureItems").elements("insureItem");
			for (Element storedItem : storedItems) {
				Element item = complete(storedItem, "insureItem", ITEM);
				item.add(products.createCopy());
				items.add(item);
				count++;
				premium += amount(storedItem, "premium");
				repay += amount(storedItem, "repay");
			}
		}
		set(schedule, "insuranceCount", String.valueOf(count));
		set(schedule, "totalPremium", String.valueOf(premium));
		set(schedule, "totalRepay", String.valueOf(repay));
		return schedule;
	}

	private static Element complete(Element source, String name, String[] fields) {
		Element element = DocumentHelper.createElement(name);
		for (String field : fields) {
			String text = source.elementTextTrim(field);
			element.addElement(field).setText(text == null ? "" : text);
		}
		return element;
	}

	private static void copy(Map<String, String> args, String suffix, Element target, String[] fields) {
		for (String field : fields) {
			String key = REQUEST_KEY.containsKey(field) ? REQUEST_KEY.get(field) : field;
			set(target, field, args.get(key + suffix));
		}
	}

	private static void set(Element parent, String name, String text) {
		Element child = parent.element(name);
		(child == null ? parent.addElement(name) : child).setText(text == null ? "" : text);
	}

	private static float amount(Element item, String name) {
		try {
			return Float.parseFloat(item.elementTextTrim(name).replaceAll(",", ""));
		} catch (Exception e) {
			return 0;
		}
	}

	private String companyName(String companyCode) {
		for (Element entry : products.elements("entry")) {
			for (Element company : entry.element("value").element("companyMap").elements("entry")) {
				Element protocol = company.element("value").element("protocol");
				if (protocol != null && companyCode.equals(protocol.elementTextTrim("insruanceCompanyId"))) {
					return protocol.elementTextTrim("insuranceCompanyName");
				}
			}
		}
		return "";
	}

	private static String newID() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	private static String now() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}
}
