/*
 * A ModelException reporting a link that could not be saved, which can carry the source handle,
 * the link and the linked handle. The getters return null when one of the other two constructors
 * was used.
 */
package com.ibm.eom;

public class LinkNotSavedException extends ModelException {
 private final static String copyright =
  "Licensed Materials-Property of Example Vendor\n"+
  "(C) Copyright Example Vendor 1999-All Rights Reserved.\n"+
  "US Government Users Restricted Rights-Use, duplication or disclosure\n"+
  "restricted by GSA ADP Schedule Contract with Example Vendor.";
 private Link link;
 private Id construct;
 private Id linked;

 public LinkNotSavedException() {
  super();
 }
 public LinkNotSavedException(Id id_, Link link_, Id linked_) {
  super();
  construct = id_;
  link = link_;
  linked = linked_;
 }
 public LinkNotSavedException(String message) {
  super(message);
 }
 public Id getConstruct() {
  return construct;
 }
 public Link getLink() {
  return link;
 }
 public Id getLinked() {
  return linked;
 }
}
