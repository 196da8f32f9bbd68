package com.ibm.xmi.xmi10.ui;

import javax.swing.filechooser.FileFilter;

import java.io.File;

/**
 * File chooser filter admitting directories and files with one extension, such as "mdl".
 */
public class ExtensionFileFilter extends FileFilter {

   private String ext;
   private String description;

   public ExtensionFileFilter(String ext, String description) {
      this.ext = ext;
      this.description = description;
   }

   public boolean accept(File f) {
      return f.isDirectory() || f.getName().toLowerCase().endsWith("." + ext.toLowerCase());
   }

   public String getDescription() {
      return description;
   }
}
