package com.ibm.xmi.xmi10;

/**
 * A class to keep track of elapsed time and memory usage.
 */
class Stat {

	private static final String copyright =
		"Licensed Materials-Property of Example Corp\n"
			+ "(C) Copyright Example Corp. 1999-All Rights Reserved.\n"
			+ "US Government Users Restricted Rights-Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Elapsed or absolute time in milliseconds.
	 */
	long time;
	/**
	 * Used heap in bytes (total minus free). A difference can be negative if memory was freed.
	 */
	long mem;
	static Runtime r = Runtime.getRuntime();

	/**
	 * Default constructor, does a current timestamp.
	 */
	public Stat() {
		time = System.currentTimeMillis();
		mem = (r.totalMemory() - r.freeMemory());
	}

	/**
	 * Constructor that subtracts two Stats.
	 * @param s1 First Stat operand.
	 * @param s2 Second Stat operand.
	 */
	public Stat(Stat s1, Stat s2) {
		// Result is s2 minus s1, so pass the earlier Stat first.
		time = s2.time - s1.time;
		mem = s2.mem - s1.mem;
	}

	/**
	 * Constructor that subtracts another Stat.
	 * @param s The other Stat operand.
	 */
	public Stat(Stat s) {
		// Takes a fresh snapshot and then subtracts s, which gives the time and memory used since
		// s.
		this();
		time -= s.time;
		mem -= s.mem;
	}

	/**
	 * Difference operation.
	 * @param s Right hand side operand.
	 * @return The difference of two Stats.
	 */
	public Stat diff(Stat s) {
		// Returns this minus s.
		return new Stat(s, this);
	}

	/**
	 * Print the time and memory without any prefix.
	 */
	public void print() {
		print("");
	}
	/**
	 * Print the time and memory with a prefix.
	 */
	public void print(String s) {
		String space = "\t";
		String s1, s2;
		// Values under 10000 are printed raw; larger ones are truncated, for example 20480 bytes
		// prints as "20 KB" and 12345 msec as "12 sec".
		if (mem < 10000) {
			s1 = new String(mem + " Bytes RAM,\t");
		} else {
			s1 = new String(mem / 1024 + " KB RAM,\t");
		}
		if (time < 10000) {
			s2 = new String(time + " msec" + space);
		} else {
			s2 = new String(time / 1000 + " sec" + space);
		}

		System.out.println(s1 + s2 + s);
	}
	/**
	 * Print a per count statistic
	 */
	public void printPer(int count) {
		// count must not be zero, or the integer division throws. Time is scaled to microseconds:
		// 250 msec over 1000 items gives 250 usec per.
		System.out.println(
			"" + mem / count + "\tB per,\t"
			+ (1000 * time / count)
			+ "\t usec per, count="
			+ count);
	}

}
