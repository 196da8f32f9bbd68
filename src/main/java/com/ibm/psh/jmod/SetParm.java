package com.ibm.psh.jmod;

/**
 * The parm returned for a changed property: the path name, the property and its new value.
 */
public class SetParm extends Parm {
	private String property;
	private String value;

	SetParm(String pathName, String property, String value, Id id) {
		super(pathName, id);
		this.property = property;
		this.value = value;
	}

	public String getProperty() {
		return property;
	}

	public String getValue() {
		return value;
	}

	public String toString() {
		return "SetParm data: '" + getData() + "' " + property + " '" + value + "'";
	}
}
