/*
 * Checks that a digest starting with zero bytes still comes back as 32 hex digits.
 */
package com.zalralor.security;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MD5HandlerTest {

	@Test
	public void digestKeepsItsLeadingZeros(){
		assertEquals("0000000018e6137ac2caab16074784a6", MD5Handler.getMd5Value("jk8ssl"));
	}
}
