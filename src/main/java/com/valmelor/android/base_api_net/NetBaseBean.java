/*
 * Pairs an integer reply code with its Data part; toString shows both, and the nested part uses
 * Data.toString.
 */
package com.valmelor.android.base_api_net;

import com.valmelor.android.common.ByteStringDecoder;

public class NetBaseBean{
	 int code;

	Data data ;


	@Override
	public String toString() {
		return ByteStringDecoder.decode(new byte[]{}, new byte[]{})
				+ code + ByteStringDecoder.decode(new byte[]{}, new byte[]{})
				+ data
				+ "}";
	}
}
