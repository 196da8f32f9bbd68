package com.ibm.xmi.xmi10.ui;

import com.ibm.psh.rb30.FilePreprocessor;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * Editor of the Rose path map: one "SYMBOL=path" entry for each $SYMBOL a model's file names use.
 * For input the symbols are read from the .mdl file and, once mapped, from the .cat files in the
 * mapped directories, and pre-filled from the saved maps. For output the user types the pairs.
 */
public class PathMapDialog extends JDialog implements ActionListener, ListSelectionListener {

   private Vector pathMaps;       // saved "SYMBOL" or "SYMBOL=path" entries, updated by Set
   private Vector pathCheckSet;   // directories already scanned for symbols
   private Vector symbolSet;      // symbols already in the list
   private boolean forInput;
   private String result = "Cancel";

   DefaultListModel listModel = new DefaultListModel();
   JList list = new JList(listModel);
   JTextField symbolField = new JTextField(10);
   JTextField pathField = new JTextField(25);
   JButton setButton = new JButton("Set");
   JButton okButton = new JButton("OK");
   JButton cancelButton = new JButton("Cancel");

   public PathMapDialog(Frame owner, String modelFile, Vector savedPathMaps, boolean modal, boolean forInput) {
      super(owner, "Path Mapping - " + modelFile, modal);
      this.forInput = forInput;
      pathMaps = savedPathMaps == null ? new Vector() : (Vector) savedPathMaps.clone();

      JPanel edit = new JPanel(new GridBagLayout());
      GridBagConstraints c = new GridBagConstraints();
      c.insets = new Insets(5,5,0,5);
      c.anchor = GridBagConstraints.WEST;
      edit.add(new JLabel("Symbol:"), c);
      c.gridx = 1;
      c.weightx = 1.0;
      c.fill = GridBagConstraints.HORIZONTAL;
      edit.add(symbolField, c);
      c.gridx = 0;
      c.gridy = 1;
      c.weightx = 0;
      edit.add(new JLabel("Actual path:"), c);
      c.gridx = 1;
      c.weightx = 1.0;
      edit.add(pathField, c);
      c.gridx = 2;
      c.weightx = 0;
      edit.add(setButton, c);
      symbolField.setEditable(!forInput);

      JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      buttons.add(okButton);
      buttons.add(cancelButton);

      JPanel south = new JPanel(new BorderLayout());
      south.add(edit, BorderLayout.CENTER);
      south.add(buttons, BorderLayout.SOUTH);
      getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
      getContentPane().add(south, BorderLayout.SOUTH);

      list.addListSelectionListener(this);
      setButton.addActionListener(this);
      okButton.addActionListener(this);
      cancelButton.addActionListener(this);

      if (forInput)
         displayVirtualSymbolAndPath(modelFile);

      setSize(450, 300);
      setLocationRelativeTo(owner);
   }

   public void showAndFocus() {
      setVisible(true);
      toFront();
   }

   /**
    * @return "OK" when the dialog was closed with OK, else "Cancel"
    */
   public String getResult() {
      return result;
   }

   /**
    * @return the saved maps with the symbols of this model and the paths set here
    */
   public Vector getPathMaps() {
      return pathMaps;
   }

   /**
    * @return the mapped entries of the list, comma separated: "A=x,B=y"
    */
   public String getCurrentPathMapString() {
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < listModel.size(); i++) {
         String s = (String) listModel.elementAt(i);
         if (s.indexOf("=") > 0 && s.indexOf("=") < s.length() - 1)
            sb.append(sb.length() == 0 ? "" : ",").append(s);
      }
      return sb.toString();
   }

   /**
    * Lists the symbols of the model, with the saved path of each one that has one, and those of
    * the .cat files under each mapped path.
    */
   void displayVirtualSymbolAndPath(String fileName) {
      Vector symbols = new FilePreprocessor(fileName).getPathes();
      for (int i = 0; symbols != null && i < symbols.size(); i++)
         addSymbol((String) symbols.elementAt(i));
   }

   private void addSymbol(String symbol) {
      if (symbolSet == null)
         symbolSet = new Vector();
      if (symbolSet.contains(symbol))
         return;
      symbolSet.addElement(symbol);
      String path = findPathInPathMapFromSymbol(symbol);
      if (path == null || path.trim().equals("")) {
         updatePathMap(symbol, null);
         listModel.addElement(symbol);
      } else {
         listModel.addElement(symbol + "=" + path);
         findSymbols(path);
      }
   }

   /**
    * Adds the symbols of the .cat files in a mapped directory; each directory is read once.
    */
   void findSymbols(String symbolPath) {
      if (pathCheckSet == null)
         pathCheckSet = new Vector();
      if (pathCheckSet.contains(symbolPath))
         return;
      pathCheckSet.addElement(symbolPath);
      Vector catSymbols = FilePreprocessor.getVirtualSymbols(symbolPath);
      for (int i = 0; catSymbols != null && i < catSymbols.size(); i++)
         addSymbol((String) catSymbols.elementAt(i));
   }

   /**
    * @return the path after "=" of the saved entry for the symbol, or null
    */
   String findPathInPathMapFromSymbol(String symbol) {
      for (int m = 0; m < pathMaps.size(); m++) {
         String s = (String) pathMaps.elementAt(m);
         int index = s.indexOf("=");
         if ((index > 0 ? s.substring(0, index) : s).equals(symbol))
            return index > 0 ? s.substring(index + 1) : null;
      }
      return null;
   }

   /**
    * Replaces the saved entry of the symbol, or adds one; a blank path stores the bare name.
    */
   void updatePathMap(String symbol, String symbolPath) {
      String entry = (symbolPath == null || symbolPath.trim().equals("")) ? symbol : symbol + "=" + symbolPath;
      for (int m = 0; m < pathMaps.size(); m++) {
         String s = (String) pathMaps.elementAt(m);
         int index = s.indexOf("=");
         if ((index > 0 ? s.substring(0, index) : s).equals(symbol)) {
            pathMaps.setElementAt(entry, m);
            return;
         }
      }
      pathMaps.addElement(entry);
   }

   public void valueChanged(ListSelectionEvent e) {
      String key = (String) list.getSelectedValue();
      if (key != null) {
         int index = key.indexOf("=");
         symbolField.setText(index > 0 ? key.substring(0, index) : key);
         pathField.setText(index > 0 ? key.substring(index + 1) : "");
      }
   }

   public void actionPerformed(ActionEvent e) {
      if (e.getSource() == setButton) {
         String symbol = symbolField.getText().trim();
         String path = pathField.getText().trim();
         if (symbol.equals(""))
            return;
         String key = symbol + "=" + path;
         int index = -1;
         for (int i = 0; i < listModel.size(); i++) {
            String s = (String) listModel.elementAt(i);
            if (s.equals(symbol) || s.startsWith(symbol + "="))
               index = i;
         }
         if (index >= 0)
            listModel.set(index, key);
         else if (!forInput)
            listModel.addElement(key);
         else
            return;
         updatePathMap(symbol, path);
         if (forInput && !path.equals(""))
            findSymbols(path);
         symbolField.setText("");
         pathField.setText("");
      } else if (e.getSource() == okButton || e.getSource() == cancelButton) {
         result = e.getSource() == okButton ? "OK" : "Cancel";
         setVisible(false);
         dispose();
      }
   }
}
