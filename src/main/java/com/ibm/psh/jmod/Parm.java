/*
 * Carries a string, mostly a construct's path name, paired with its Id; callers read the data back
 * through Names or read the Id directly.
 */
package com.ibm.psh.jmod;

public class Parm{
   
   private static final String copyright =
   "Licensed Materials-Property of Acme\n" +
   "(C) Copyright Acme Corp. 1999-All Rights Reserved.\n"+
   "US Government Users Restricted Rights-Use, duplication or disclosure\n"+
   "restricted by GSA ADP Schedule Contract with Acme Corp.";
   
   
private String data;
private Id id;
/**
 * Package-private, so only classes in this package can create parms; the data can be changed later
 * but the Id cannot.
 */
Parm(String data, Id id){
   this.data = data;
   this.id = id;
}
public String getData(){
    return data;
}
public Id getId(){
  return id;
}
public void setData(String data){
   this.data = data;
}
/**
 * Null data gets its own fixed text instead of printing "null".
 */
public String toString(){
   if(data == null){
     return "Parm data: no data";
   }
   else{
      return "Parm data: '" + data+"'";
   }
}
}
