/*
 * Lets java.beans XML encoding write an enum constant as a call on its own class that takes the
 * constant's name, instead of rebuilding it through a constructor. instantiate builds that
 * expression, and mutatesTo accepts only the identical constant, since each enum constant is a
 * single instance.
 */
package com.elrorio.util.xml;

import java.beans.Encoder;
import java.beans.Expression;
import java.beans.PersistenceDelegate;

public class EnumPersistenceDelegate extends PersistenceDelegate {

	protected Expression instantiate(Object oldInstance, Encoder out) {
		Enum anEnum = (Enum) oldInstance;
		return new Expression(anEnum, anEnum.getClass(), factoryMethodName, new Object[]{anEnum.name()});
	}
	protected boolean mutatesTo(Object oldInstance, Object newInstance) {
		return oldInstance == newInstance;
	}

	/**
	 * Name of the static method recorded by instantiate, set once by the initializer below, which
	 * XORs each char with 0x7e combined with a key chosen by the char's index mod 7.
	 */
	private static final String factoryMethodName;
	static {
		// Decodes the method name when the class is loaded.
		char[] chars = "".toCharArray();
		int iterations = chars.length;
		for (int i = 0; iterations > i; i++) {
			char character = chars[i];
			int value;
			switch (i % 7) {
				case 0:
					value = 37;
					break;
				case 1:
					value = 11;
					break;
				case 4:
					value = 59;
					break;
				case 5:
					value = 82;
					break;
				case 6:
					value = 87;
					break;
				default:
					value = 12;
			}
			chars[i] = (char) (character ^ (0x7e ^ value));
		}
		factoryMethodName = new String(chars).intern();
	}

}
