package com.ibm.psh.jmod;

/**
 * The public handle of one construct of the model. Ids are made only by Ids; two Ids are equal
 * only when they are the same object, and each has its own string.
 */
public final class Id {
	private static int counter = 0;
	private final int number;

	Id() {
		number = ++counter;
	}

	public String toString() {
		return "Id" + number;
	}
}
