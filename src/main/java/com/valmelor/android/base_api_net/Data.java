/*
 * Holds the response text of a reply's data part, which toString wraps in labelled quotes.
 */
package com.valmelor.android.base_api_net;

import com.valmelor.android.common.ByteStringDecoder;

class Data {

	String response ;

	@Override
	public String toString() {
		return ByteStringDecoder.decode(new byte[]{}, new byte[]{})
				+ response + "'}";
	}
	
	
}
