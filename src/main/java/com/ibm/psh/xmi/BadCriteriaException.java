package com.ibm.psh.xmi;

/**
 * The search criteria are not a Property and a String, a Link and an Id, or three Strings.
 */
public class BadCriteriaException extends UMLException {
  public BadCriteriaException() {
  }
  public BadCriteriaException(String message) {
    super(message);
  }
}
