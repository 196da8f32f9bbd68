package com.ibm.psh.rb30;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the file names with a given extension, such as "cat" for the .cat units of a Rose model.
 */
public class Filter implements FilenameFilter {
  private String extension;

  public Filter(String extension) {
    this.extension = "." + extension.toLowerCase();
  } // Filter

  public boolean accept(File dir, String name) {
    return name.toLowerCase().endsWith(extension);
  } // accept
} // Filter
