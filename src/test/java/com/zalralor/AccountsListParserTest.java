/*
 * Tests AccountsListParser.parseJson on its own. One account object must come back with each field
 * in its own getter and the second argument as its domain. An answer with another status, or JSON
 * that is cut short, must give null instead of a list.
 */
package com.zalralor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;

public class AccountsListParserTest {

	@Test
	public void everyFieldLandsInItsAccountWithTheDomain(){
		List<Account> accounts = new AccountsListParser().parseJson("{\"status\":200,\"data\":[{\"accountcode\":8001,"
				+ "\"cretime\":\"t\",\"password\":\"p\",\"usersecret\":\"u\",\"deviceproto\":\"sip\",\"devicenumber\":801,"
				+ "\"devicestring\":\"SIP/801\",\"extengroup\":\"g\",\"diallocal_failed\":\"f\",\"transfernumber\":\"802\","
				+ "\"callrecord\":\"yes\",\"callerid\":\"Alice\",\"info_email\":\"e\",\"info_remark\":\"r\"}]}", "domain");
		assertEquals(1, accounts.size());
		Account a = accounts.get(0);
		assertEquals(8001, a.getAccountCode());
		assertEquals("t", a.getCretime());
		assertEquals("p", a.getPassword());
		assertEquals("u", a.getUserSecret());
		assertEquals("sip", a.getDeviceProto());
		assertEquals(801, a.getDeviceNumber());
		assertEquals("SIP/801", a.getDeviceString());
		assertEquals("g", a.getExtenGroup());
		assertEquals("f", a.getDiallocal_failed());
		// transfernumber arrives as a JSON string, so it is compared as a String, unlike the
		// numeric accountcode and devicenumber.
		assertEquals("802", a.getTransferNumber());
		assertEquals("yes", a.getCallRecord());
		assertEquals("Alice", a.getCallerId());
		assertEquals("e", a.getInfo_Email());
		assertEquals("r", a.getInfo_Remark());
		// The domain comes only from the second argument; the JSON holds no such field.
		assertEquals("domain", a.getDefaultDomain());
	}

	@Test
	public void nonOkStatusOrMalformedJsonGivesNull(){
		// A 401 with a msg and no data is the shape PbxServer returns when the checksum does not
		// match.
		assertNull(new AccountsListParser().parseJson("{\"status\":401,\"msg\":\"checksum error\"}", "domain"));
		assertNull(new AccountsListParser().parseJson("{\"status\":200,\"data\":[", "domain"));
	}
}
