/*
 * Plain holder pairing a contact's name with one phone string.
 */
package org.syvirex.lib;

public class ContactPerson {
	public String name;
	public String phone;
}
