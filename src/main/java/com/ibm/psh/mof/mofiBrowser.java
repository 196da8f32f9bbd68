/*
 * A Swing browser window that shows a model's constructs as a flat list and as a tree, and for the
 * chosen construct its links, properties, tags by set, values, data, generalizations and
 * associations, each in its own panel nested in split panes. Content comes from a mofiEvalXmi
 * caller through getAll, getTree, getMMinfo and its mlnk lookups, or, when there is no caller,
 * from built-in sample strings. Mouse, key and popup-menu actions funnel into selectIn,
 * selectConstruct, setPosition, find, refresh and toWindow. The index constants tie brands,
 * colors, heads, kinds and wndVect together, so a component's position in wndVect picks its
 * labels. Several windows can be open at once: a static vector holds them by instance id, and each
 * window reads and writes its own properties file of position, size, divider locations and colors.
 */
package com.ibm.psh.mof;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.border.Border;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Listens for focus on every panel component so that the panel's title label is highlighted while
 * that component has focus.
 */
class mofiBrowser extends JFrame implements FocusListener {
  /**
   * Shared indexes into brands, colors, heads, kinds and wndVect; LAST is their length. SET is the
   * set combo box, which has no title, head label or stored color, so every loop over these arrays
   * skips it.
   */
  static final int CNS = 0, TRE = 1, LNK = 2, PRP = 3, TAG = 4, SET = 5,
    VAL = 6, DAT = 7, GEN = 8, ASN = 9, LAST = 10;
  /**
   * Panel titles by index. getBrand reads them, and selectConstruct uses them to restore the VAL,
   * DAT, GEN and ASN titles after getMMinfo has replaced them.
   */
  String brands[] = { "Constructs",
                      "Heirarchy",
                      "Links",
                      "Properties",
                      "Tags",
                      "Sets",
                      "Values",
                      "Data",
                      "Generalizations",
                      "Associations"
                    };
  /**
   * Head labels always start with arrow, which is four characters, followed by the current
   * selection; several methods recover the selected name with substring(4), so new text must keep
   * that prefix.
   */
  JLabel cnshead,
         trehead,
         lnkhead,
         prphead,
         taghead,
         valhead,
         dathead,
         genhead,
         asnhead;
  mofiTree cnstree;
  /**
   * Every list except cnslist gets a DefaultListModel; cnslist is built from an array, and setList
   * casts the model to DefaultListModel, so setList and addList must only be given the other
   * lists.
   */
  JList cnslist, lnklist, prplist, taglist, vallist, datlist, genlist, asnlist;
  /**
   * Chooses which tag set the tag list shows; its action listener is the only code that fills
   * taglist from the caller.
   */
  JComboBox setcmbo;
  /**
   * The nesting is rebuilt in the constructor from the innermost panes outward; paneSplits saves
   * and restores these panes through jsps, which lists them from the outermost pane inward.
   */
  JSplitPane jspAll,  // top / [generalizations / associations]
             jspTop,  // constructs / links
             jspCns,  // left / right
             jspMid,  // links / values
             jspLnk,  // link / [properties / tags]
             jspPrp,  // properties / tags
             jspVal,  // values / data
             jspGen;  // generalizations / associations

  /**
   * Holds the panel components in index order, so indexOf(component) yields the index into heads,
   * kinds and brands; refresh must put its new list and tree back into the CNS and TRE slots.
   */
  private Vector wndVect;
  /**
   * Stays null until the deferred paneSplits(props,'s') runs, so oneTouch, ctLayout and a saving
   * close all depend on that call having happened.
   */
  private JSplitPane jsps[];
  private JLabel heads[], kinds[];
  /**
   * One color per panel, loaded in open and saved by paneSplits; the SET slot stays null.
   */
  private Color colors[] = new Color[LAST];
  private Point    location;
  private Dimension size;
  private JPopupMenu popup;
  /**
   * Set on each popup trigger; the menu's default branch reads the selected line from it.
   */
  private Component popupTarg;
  /**
   * Null means sample mode: no model lookups, fabricated list contents, and the program exits when
   * the last window closes.
   */
  private mofiEvalXmi caller;
  private KeyAdapt ka;
  private MouseAdapt ma;
  private boolean ctLay = true;
  /**
   * The id is taken from instNextId when the field is initialised and is 1-based: it names the
   * window, picks the properties file and, less one, is the window's slot in instVect. cnsOffset
   * is the index of '<' in the first construct entry less one; for "A    <>" that is 5 - 1 = 4.
   * iXpand counts separators as well, because popup.getComponentAtIndex does.
   */
  private int instanceId = ++instNextId,
              cnsOffset,  // column before "<>" in construct list
              iXpand;     // index of "Expanders" in menu
  /**
   * instanceCnt counts open windows and drops on close, while instNextId only grows, so ids are
   * never reused and closed slots in instVect are left as null.
   */
  private static int instanceCnt, instNextId;
  private static Vector instVect = new Vector();
  /**
   * Static, so the last search text is shared by all windows and offered again by find.
   */
  private static String findString = "";

  static final Border  border    = BorderFactory.createEmptyBorder();
  static final Color   hilite    = new Color(225,235,240);
  /**
   * Settings file name: "mofi.pro" for window 1, and "mofi" + id + ".pro" for the others, e.g.
   * "mofi2.pro".
   */
  static final String  PROPNAME  = "mofi";
  static final String  PROPEXT   = ".pro";
  static final String  arrow     = "==> ";

  private static Font fontTitle = new Font("Monospaced", Font.BOLD, 14),
                      fontBody  = new Font("Monospaced", Font.PLAIN, 12),
                      fontHead  = new Font("Monospaced", Font.BOLD | Font.ITALIC, 12);

  /**
   * Default colors as signed int strings, indexed like brands and parsed with Integer.parseInt
   * into new Color(int); the SET entry is empty and is never parsed because open skips SET.
   */
  final static String dfltColors[] =
  { "-3604481", "-3604481", "-6431", "-56", "-56", "", "-6431", "-56",
    "-3604536", "-3604536"
  };

  /**
   * Sample constructs used when there is no caller. List entries are padded so that "<>" begins in
   * the same column, which cnsOffset relies on; tree entries use leading spaces and a single blank
   * before "<>".
   */
  final static String[]
    sampList = { "A    <>",
                 "BB   <>",
                 "CCC  <>",
                 "DDDD <>",
                 "EEEE <>",
                 "FFF  <>",
                 "GG   <>",
                 "H    <>"
               },
    sampTree = { "A <>",
                 " BB <>",
                 " CCC <>",
                 "  DDDD <>",
                 "  EEEE <>",
                 "  FFF <>",
                 " GG <>",
                 "H <>"
               };

  /**
   * The optional first argument is the label of a construct to select once the window is built.
   */
  public static void main( String args[] ) {
    new mofiBrowser( null,              // no evaluator: sample data
                     args.length > 0 ? args[0] : null );
  }

  public static void help() {
    mofiHelp.showHelp( false,
        "====== mofi integrated browser",
        "====== simple example" );
  }

  /**
   * Setup order matters: open fills location, size and colors before anything uses them; the mouse
   * and key adapters exist before makeCombo and makePanel attach them; makeRefArrays runs before
   * makePanel reads kinds and heads. Any exception after the head labels are made is printed and
   * the window is left as far as it got.
   */
  public mofiBrowser( mofiEvalXmi inp, String xc ) {
    ++instanceCnt;
    instVect.addElement( this );

    caller = inp;
    Properties props = new Properties();
    // open is outside the try below, so a malformed number in the properties file propagates out
    // of the constructor; props is kept for the deferred divider restore.
    open( props );

    mofiTree.setLandF( colors[TRE], fontBody );
    setFont( fontBody );
    setTitle( "MOFI browser " + instanceId );
    setLocation( location );
    setSize(size);

    ma = new MouseAdapt( this );
    ka = new KeyAdapt( this );
    addWindowListener( new WndAdapt(this) );

    cnshead     = new JLabel ( arrow );
    trehead     = new JLabel ( arrow );
    lnkhead     = new JLabel ( arrow );
    prphead     = new JLabel ( arrow );
    taghead     = new JLabel ( arrow );
    valhead     = new JLabel ( arrow );
    dathead     = new JLabel ( arrow );
    genhead     = new JLabel ( arrow );
    asnhead     = new JLabel ( arrow );

    try {
    String[] cnsa = inp != null ? inp.getAll() : sampList;
    // The offset is taken from the first entry only, so all entries must share its padding; an
    // empty array throws here and lands in the catch.
    cnsOffset = cnsa[0].indexOf('<') - 1;
    cnslist = new JList(cnsa);
    cnstree = new mofiTree(inp!=null?inp.getTree():sampTree,this);
    lnklist = new JList(new DefaultListModel());
    prplist = new JList(new DefaultListModel());
    taglist = new JList(new DefaultListModel());
    // makeCombo registers ka, so it must come after ka is created.
    setcmbo = makeCombo();
    vallist = new JList(new DefaultListModel());
    datlist = new JList(new DefaultListModel());
    genlist = new JList(new DefaultListModel());
    asnlist = new JList(new DefaultListModel());

    // Must follow the creation of every list, the tree and the combo, since their references are
    // copied into wndVect.
    makeRefArrays();

    jspCns  = createSplit( 'H', makePanel(cnslist,CNS),  // constructs/tree
                                makePanel(cnstree,TRE) );
    jspPrp  = createSplit( 'H', makePanel(prplist,PRP),  // properties/tags
                                makePanel(taglist,TAG) );
    jspLnk  = createSplit( 'H', makePanel(lnklist,LNK),  // links/[props/tags]
                                jspPrp );
    jspVal  = createSplit( 'H', makePanel(vallist,VAL),  // values/data
                                makePanel(datlist,DAT) );
    jspGen  = createSplit( 'H', makePanel(genlist,GEN),  // gen/asn
                                makePanel(asnlist,ASN) );
    jspMid  = createSplit( 'V', jspLnk, jspVal );   // [links/props]/values
    jspTop  = createSplit( 'V', jspCns, jspMid );   // [constructs/tree]/mid
    jspAll  = createSplit( 'V', jspTop, jspGen );   // top/gen/asn

    getContentPane().add( jspAll, BorderLayout.CENTER );
    makePopup();
    setVisible(true);
    cnslist.requestFocus();

    // Fractional divider locations only take effect once the split panes have a size, so this runs
    // after setVisible, on the event thread. It also fills jsps, which oneTouch, ctLayout and close use.
    javax.swing.SwingUtilities.invokeLater( () -> paneSplits( props, 's' ) );   // set splits once shown

    // " <>" is appended so that the string has the same shape as a list line, with the label
    // before the first space.
    if ( xc != null  &&  xc.length() > 0 ) {  // option: select construct
      selectConstruct( xc + " <>", null );
    }
    toFront();
    }
    catch ( Exception e ) {
      e.printStackTrace();
    }
  }

  /**
   * Builds one panel: title label kinds[i] on top, then the component in a scroll pane with
   * heads[i] as its column header, all colored with colors[i]. The tag list alone also gets the
   * set combo above its scroll pane. The zero minimum size lets a divider collapse the panel
   * completely.
   */
  private JPanel makePanel( JComponent comp, int i ) {
    JPanel p = new JPanel();
    p.setLayout( new BorderLayout() );
    Color col = colors[i];

    // kind label on top, scrolled component below with its head label as column header
    JLabel ltop = kinds[i];
    ltop.setHorizontalAlignment( JLabel.CENTER );
    ltop.setOpaque(true);
    ltop.setFont( fontTitle );
    p.add( ltop, BorderLayout.NORTH );

    JScrollPane sp = new JScrollPane();
    sp.getViewport().add( comp );
    comp.setBackground ( col );
    comp.setBorder     ( border );
    comp.setFont       ( fontBody );
    // Listeners are attached to the component itself, so the new list and tree made by refresh get
    // their own set and the old ones are discarded with their panels.
    comp.addMouseListener ( ma );
    comp.addKeyListener   ( ka );
    comp.addFocusListener ( this );

    JLabel lbot = heads[i];
    sp.setColumnHeaderView( lbot );
    lbot.setOpaque(true);
    lbot.setBackground ( col );
    lbot.setFont       ( fontHead );
    lbot.setForeground ( Color.blue );
    lbot.setBorder     ( border );

    if ( comp == taglist ) {
      JPanel pnl = new JPanel();
      pnl.setLayout( new BorderLayout() );
      pnl.add( setcmbo, BorderLayout.NORTH );
      pnl.add( sp,      BorderLayout.CENTER );
      p.add( pnl, BorderLayout.CENTER );
    }
    else p.add( sp, BorderLayout.CENTER );

    p.setMinimumSize( new Dimension(0, 0) );
    return p;
  }

  /**
   * 'H' gives a horizontal split, meaning side by side; any other character gives a vertical
   * split.
   */
  JSplitPane createSplit( char bv, Component c1, Component c2 ) {
    JSplitPane jsp;
    jsp = new JSplitPane( bv == 'H'
                               ? JSplitPane.HORIZONTAL_SPLIT
                               : JSplitPane.VERTICAL_SPLIT,
                                 c1, c2 );
    jsp.setContinuousLayout( ctLay );
    return jsp;
  }

  /**
   * Rebuilds the construct list and tree from the caller, keeps the divider, then tries to select
   * the previous construct again; if that fails, it clears every list and head and leaves only
   * "<default>" in the set combo. Focus is moved to the component that held it before, found by
   * its old index in wndVect.
   */
  void refresh() {
    String spres = cnshead.getText().substring(4);
    // Must be read before the old components are replaced; e.g. if the old cnslist had focus the
    // index is CNS, and the new cnslist gets focus at the end.
    int focusComp = wndVect.indexOf( getFocusOwner() );
    String[] cnsa = caller != null ? caller.getAll() : sampList;
    cnsOffset = cnsa[0].indexOf('<') - 1;
    cnslist = new JList(cnsa);
    cnstree = new mofiTree(caller!=null?caller.getTree():sampTree,this);
    // Replacing both sides of the split can move its divider, so the location is saved here and
    // restored after the window is shown again.
    int divl = jspCns.getDividerLocation();

    jspCns.setLeftComponent(  makePanel( cnslist, CNS ) );
    jspCns.setRightComponent( makePanel( cnstree, TRE ) );

    // Nothing is cleared when no construct had been chosen. With a caller, a failed lookup also
    // shows the "construct not found" error from setPosition; in sample mode selectConstruct
    // always succeeds.
    if ( spres.length() != 0
    &&   ! selectConstruct( spres + " <>", null ) ) {
      cnslist.getSelectionModel().clearSelection();
      cnstree.clearSelection();
      cnshead.setText(arrow);
      trehead.setText(arrow);
      // Starts at LNK and skips SET because CNS and TRE were just rebuilt and the combo box is not
      // a JList.
      for ( int i = LNK; i < LAST; i++ ) {
          if( i == SET ) continue;
          heads[i].setText(arrow);
          ((DefaultListModel)((JList)wndVect.elementAt(i))
                                             .getModel()).removeAllElements();
      }
      setcmbo.removeAllItems();
      setcmbo.addItem( "<default>" );
    }

    setVisible(true);
    repaint();
    jspCns.setDividerLocation( divl );

    // Done after the reselect, so until here wndVect still refers to the old list and tree; key
    // shortcuts and getHead rely on these slots.
    wndVect.setElementAt(cnslist,CNS);
    wndVect.setElementAt(cnstree,TRE);
    if ( focusComp >= 0 )
      ((JComponent)wndVect.elementAt(focusComp)).requestFocus();
  }

  /**
   * Creates the set combo. Its listener refills the tag list for the chosen set of the construct
   * named in cnshead: "<default>" maps to the empty set name, and "<all>" lists the default tags
   * and then those of each named set, each prefixed with its set name.
   */
  JComboBox makeCombo() {
    setcmbo = new JComboBox();
    setcmbo.setBackground(colors[TAG]);
    setcmbo.setForeground(Color.blue);
    setcmbo.getEditor().getEditorComponent().setBackground(colors[TAG]);
    setcmbo.setFont(fontHead);
    setcmbo.addKeyListener( ka );
    setcmbo.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        String set = (String) setcmbo.getSelectedItem();
        // Returns when there is no selection, for example while the combo is empty.
        if ( set == null )  return;

        String construct = cnshead.getText().substring(4);

        // Worked example: with sets "ab" and "longname", lmax becomes 8; default rows read
        // "<dflt>: " plus 2 blanks plus the tag and "ab" rows read "ab: " plus 6 blanks plus the
        // tag, so all tags begin in the same column.
        if ( set.equals("<all>") ) {
          String tagsdf[] = caller.mlnk.getTags(construct,"");
          String sets[]=caller.mlnk.getSets(construct);

          // pad after "<dflt>: " so the tags line up with those of the longest set name
          int i, lmax = 6;
          for ( i = 0; i < sets.length; i++ ) {
              int ln = sets[i].length();
              if ( ln > lmax )  lmax = ln;
          }
          String blanks = mofiEvalXmi.blanks.substring(0,lmax-6);
          // Clears the list first so that it starts empty even when there are no default tags.
          setList(taglist,null);
          
          if ( tagsdf != null ) {
            for ( i = 0; i < tagsdf.length; i++ )
              tagsdf[i] = "<dflt>: " + blanks + tagsdf[i];
            setList(taglist,tagsdf);
          }
          for ( i = 0; i < sets.length; i++ ) {
            String tagset = sets[i];
            // The empty set name is the default set, already listed above.
            if ( tagset.length() != 0 ) {
              blanks = mofiEvalXmi.blanks.substring(0,lmax-tagset.length());
              String tags[] = caller.mlnk.getTags( construct, tagset );
              for ( int j = 0; j < tags.length; j++ )
                tags[j] = tagset + ": " + blanks + tags[j];
              addList(taglist,tags);
            }
          }
        }
        else {
          if ( set.equals("<default>") ) set = "";
          setList( taglist, caller.mlnk.getTags(construct,set) );
        }

        setcmbo.repaint();
        // The displayed tags changed, so any tag named in the head no longer applies.
        taghead.setText( arrow );
      }
    });

    return setcmbo;
  }

  /**
   * Builds the right-click menu. Commands are routed on their first character and then checked
   * with startsWith or equals, so the padded "Select    Q or" text still matches. The default
   * branch prints the command, the panel's brand and the popup list's selected line without its
   * first word.
   */
  void makePopup() {
    ActionListener al = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
        String spres = "";
        switch (cmd.charAt(0)) {
          case 'S': if (cmd.startsWith("Select"))
                    selectIn(getFocusOwner());  break;
          case 'F': if (cmd.startsWith("Find"))
                    find();  break;
          case 'R': if (cmd.startsWith("Reposition")) setPosition(null,null);
                    else if (cmd.equals("Refresh")) refresh();  break;
          case 'N': if (cmd.equals("New")) toWindow('N');  break;
          case 'W': if (cmd.startsWith("Window"))  toWindow('0');  break;
          // Swing has already flipped the check box when it is clicked, so oneTouch is told not to
          // toggle it again.
          case 'E': if (cmd.equals("Expanders"))   oneTouch(false);  break;
          case 'M': if (cmd.startsWith("MetaModel")) getMMinfo();  break;
          case 'C': if (cmd.equals("Close")) close(true);  break;
          default:  if ( popupTarg instanceof JList ) {
                      String line = (String)((JList)popupTarg).getSelectedValue();
                      spres = line.substring( line.indexOf(' ')+1 );
                      System.out.println(cmd + " - " + getBrand(popupTarg) + " " + spres);
                    }
                    break;
        }
      }
    };

    popup = new JPopupMenu();

    // ix is bumped after every item, separators included, so it equals the popup component index;
    // that makes iXpand 7, the position of Expanders.
    int ix = -1;
    setMenuItem( "Select    Q or", KeyStroke.getKeyStroke( KeyEvent.VK_ENTER,0  ), al );  ++ix;
    setMenuItem( "Find...",        KeyStroke.getKeyStroke( KeyEvent.VK_F,KeyEvent.CTRL_MASK  ), al );  ++ix;
    setMenuItem( "Reposition",     KeyStroke.getKeyStroke( KeyEvent.VK_SLASH,0 ), al );  ++ix;
    setMenuItem( "Refresh",        KeyStroke.getKeyStroke( KeyEvent.VK_R,KeyEvent.CTRL_MASK ), al );  ++ix;
    popup.addSeparator();                                                                ++ix;
    setMenuItem( "New",             KeyStroke.getKeyStroke( KeyEvent.VK_N,KeyEvent.CTRL_MASK ), al );  ++ix;
    setMenuItem( "Window list...", KeyStroke.getKeyStroke( KeyEvent.VK_0,KeyEvent.ALT_MASK ), al );  ++ix;
    setMenuItem(".Expanders",       KeyStroke.getKeyStroke( KeyEvent.VK_X,KeyEvent.ALT_MASK ), al );  ++ix; iXpand = ix;
    popup.addSeparator();                                                                ++ix;
    setMenuItem( "MetaModel info", KeyStroke.getKeyStroke( KeyEvent.VK_M,KeyEvent.CTRL_MASK ), al );  ++ix;
    // Shown disabled and without a listener, so it never reaches the action handler.
    setMenuItem( "Color/Font",     null, null, true );                                   ++ix;
    setMenuItem( "Close",           KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE,0 ), al );  ++ix;
  }

  void setMenuItem( String text, KeyStroke key, ActionListener al ) {
    setMenuItem( text, key, al, false );
  }

  /**
   * A leading '.' in the text asks for a check box item, and the '.' is not shown. disable greys
   * the item out.
   */
  void setMenuItem( String text, KeyStroke key, ActionListener al, boolean disable ) {
    boolean isCB = text.charAt(0) == '.';
    if ( isCB )  text = text.substring(1);  // drop the control char
    JMenuItem jm;
    if ( isCB ) {
      jm = new JCheckBoxMenuItem( text );
    }
    else
      jm = new JMenuItem( text );
    if ( key != null )  jm.setAccelerator( key );
    if ( al != null )   jm.addActionListener( al );
    if ( disable )      jm.setEnabled( false );
    jm.setBackground( hilite );
    popup.add( jm );
  }

  public void focusLost(FocusEvent e) {
    focus(e,false);
  }

  public void focusGained(FocusEvent e) {
    focus(e,true);
  }

  /**
   * getKind returns null for components that are not in wndVect, hence the check; the focused
   * panel's title turns hilite and the others return to light gray.
   */
  void focus(FocusEvent e,boolean flag) {
    Component c = e.getComponent();
    JLabel lab = getKind(c);
    if ( lab != null ) {
      lab.setBackground(flag?hilite:Color.lightGray);
      lab.repaint();
    }
  }

  /**
   * Page Up and Page Down move a list's view by one block increment without changing its
   * selection; the list is assumed to sit directly in a viewport inside a JScrollPane, as
   * makePanel arranges. Components other than lists are left alone.
   */
  void scrollList(Component comp, int maxmin) {
    if ( ! (comp instanceof JList) ) return;

    JViewport list = (JViewport) comp.getParent();
    JScrollPane sp = (JScrollPane) list.getParent();
    JScrollBar sb = sp.getVerticalScrollBar();
    // getBlockIncrement returns a positive amount for either direction, so the sign is set
    // explicitly for Page Up.
    int chgup = sb.getBlockIncrement( maxmin == KeyEvent.VK_PAGE_UP ? -1 : 1 );
    if ( maxmin == KeyEvent.VK_PAGE_UP ) chgup = -chgup;

    Point view = list.getViewPosition();
    view.translate(0, chgup);
    list.setViewPosition( view );
    list.revalidate();
    list.repaint();
  }

  /**
   * Shows metamodel details of the current construct in the lower four panels: element 0 of the
   * caller's result is a name used in the new titles, and elements 1 to 4 fill the values, data,
   * generalization and association lists. Sample mode does nothing, and a construct only
   * highlighted, without being chosen, is refused.
   */
  void getMMinfo() {
    if ( caller == null )  return;
    String spres=cnshead.getText().substring(4);
    if ( spres.length() == 0 ) {
      error( "a current construct must first be chosen\n(not just hilited)" );
      return;
    }
    Object[] lists = caller.getMMinfo(spres);

    String mod = (String) lists[0];
    setList( vallist, (String[]) lists[1] );
    setList( datlist, (String[]) lists[2] );
    setList( genlist, (String[]) lists[3] );
    setList( asnlist, (String[]) lists[4] );

    // Titles are changed here and are set back to brands by the next selectConstruct; e.g. a name
    // "X" gives "X Links" and "X Properties".
    kinds[VAL].setText( mod + " Links" );
    kinds[DAT].setText( mod + " Properties" );
    kinds[GEN].setText( "Containers <>--Links-- : " + mod );
    kinds[ASN].setText( mod + " : <>--Links-- Contained" );
    valhead.setText( arrow );
    dathead.setText( arrow );
    genhead.setText( arrow );
    asnhead.setText( arrow );
  }

  /**
   * Loads this window's settings file into p. A missing file is silent and other read errors are
   * printed; absent keys fall back to position 0,0, size 600 by 500 and dfltColors. Divider keys
   * are left in p for paneSplits.
   */
  void open( Properties p ) {
    try {
    try ( FileInputStream in = new FileInputStream(
                (( instanceId == 1 ) ? PROPNAME : PROPNAME + instanceId)
                  + PROPEXT ) ) {
      p.load( in );
    }
    }
    catch ( IOException ioe ) {
      if ( !( ioe instanceof FileNotFoundException ) )
        System.err.println( "*** mofiBrowser.<ctor>: " + ioe );
    }

    location = new Point( Integer.parseInt( p.getProperty( "x",  "0" ) ),
                          Integer.parseInt( p.getProperty( "y",  "0" ) ) );
    size     = new Dimension( Integer.parseInt( p.getProperty( "wd", "600" ) ),
                              Integer.parseInt( p.getProperty( "ht", "500" ) ) );
    for ( int i = 0; i < LAST; i++ ) {
      if (i == SET) continue;
      colors[i] = new Color( Integer.parseInt( p.getProperty( "color" + i,
                                                              dfltColors[i] )) );
    }
  }

  /**
   * true saves position, size, dividers and colors to this window's file before closing, and false
   * closes without saving (F12). Only in sample mode does closing the last open window end the
   * program; with a caller the window is simply disposed.
   */
  void close( boolean mode ) {
    if ( mode ) {
      Properties p = new Properties();
      Point pt = getLocation();
      Dimension size = getSize();
      p.put( "x",  Integer.toString(pt.x) );
      p.put( "y",  Integer.toString(pt.y) );
      p.put( "wd", Integer.toString(size.width ) );
      p.put( "ht", Integer.toString(size.height) );
  
      paneSplits(p,'g');  // get divider locations
  
      try {
        try ( FileOutputStream out = new FileOutputStream(
                  (instanceId == 1 ? PROPNAME : PROPNAME + instanceId)
                    + PROPEXT ) ) {
          p.save( out, "MOFI instance settings" );
        }
      } catch ( IOException e ) {
        System.err.println( "mofiBrowser.close(): " + e );
      }
    }
    if ( --instanceCnt <= 0 && caller == null ) System.exit(0);
    // Clearing the slot, rather than removing it, keeps every other window's slot at id-1, and
    // makes the window list and Alt+digit skip this window.
    instVect.setElementAt( null, instanceId-1 );
    dispose();
  }

  // store JSplits and colors to properties object; or (if mode=='s') retrieve and set splits
  void paneSplits( Properties p, char mode ) {
    final String names[] =
    { "spAll", "spTop", "spMid",
      "spCns", "spLnk", "spPrp",
      "spVal", "spGen"
    };
    if ( mode == 's' ) {
      jsps = new JSplitPane[]
      { jspAll,
        jspTop, jspMid,
        jspCns, jspLnk,
        jspPrp, jspVal,
        jspGen
      };
      final String dfltFractions[] = { ".75", ".33", ".5", ".5", ".33", ".5", ".5", ".5" };

      for ( int i = 0; i < jsps.length; i++ ) {
        String div = p.getProperty( names[i] );
        if ( div != null )
          jsps[i].setDividerLocation( Integer.parseInt(div) );
        else
          jsps[i].setDividerLocation( Double.valueOf(dfltFractions[i]).doubleValue() );
        // Without this layout pass an inner pane would still have no size, and a fractional
        // location applied to it would not take effect.
        validate();  // lay out before the next, inner split reads its size
      }
      return;
    }
    else for ( int i = jsps.length-1; i >= 0; i-- )
      p.put( names[i], Integer.toString( jsps[i].getDividerLocation() ) );

    for ( int i = 0; i < LAST; i++ ) {
      if (i == SET) continue;
      p.put( "color" + i, String.valueOf( colors[i].getRGB() ) );
    }
  }

  // sets 1-touch expanders on or off for all splitters
  void oneTouch( boolean tog ) {
    AbstractButton jb = (JCheckBoxMenuItem) popup.getComponentAtIndex( iXpand );
    boolean way = jb.isSelected();
    if ( tog )  jb.setSelected( way = ! way );

    for ( int i = 0; i < jsps.length; i++ )
      jsps[i].setOneTouchExpandable( way );
  }

  // toggle slow/fast display for all splitter movements
  void ctLayout() {
    ctLay = ! ctLay;

    for ( int i = 0; i < jsps.length; i++ )
      jsps[i].setContinuousLayout( ctLay );
  }

  /**
   * '0' shows a list of open windows and brings the chosen one to the front; 'N' opens a new
   * window on the first word of the focused component's selected line; a digit char from 1 to 9
   * brings the window with that id to the front.
   */
  void toWindow( char num ) {
    String spres;
    JFrame jf;

    switch (num) {
        case '0': // window list
          String[] wndList = new String[instVect.size() ];
          int ct = 0;
          for (int i = 0; i < instVect.size(); i++) {
            if ( (jf = (JFrame)instVect.elementAt(i)) != null )
              wndList[ct++] = jf.getTitle().substring("MOFI browser ".length() );
          }
          // This window is open, so at least one entry exists. If window 1 asks and windows 1 and
          // 2 are listed, the preselected choice is "2".
          String[] trimmed = new String[ct];
          System.arraycopy(wndList, 0, trimmed, 0, ct );

          String input = (String) JOptionPane.showInputDialog(
            null,
            "Choose window (hotkey: 'Alt+num')",
            "Input",
            JOptionPane.QUESTION_MESSAGE,
            null,
            trimmed,
            trimmed[((ct>1) && trimmed[0].startsWith( String.valueOf(instanceId) ) ? 1 : 0)] ); // skip the current window if it is listed first
          if ( input == null ) return;
          int id = Integer.parseInt( input.split(" ")[0] );  // window number
          if ( (jf = (JFrame)instVect.elementAt(id-1)) != null )
            jf.toFront();
          return;
        // The key handler passes (char)VK_N, which is 'N', for Ctrl+N.
        case 'N': // new
          spres = getSelectedLine( getFocusOwner() );
          int ix;
          if ( spres != null  &&  (ix = spres.indexOf( ' ' )) >= 0 )
            spres = spres.substring(0, ix);
          new mofiBrowser( caller, spres );
          return;
      }

      // Alt+0 is taken by the window list case above. For example, '3' gives 3, and instVect slot
      // 2 holds window 3 unless it was closed.
      int digval = Character.getNumericValue(num);
      if (digval <= instVect.size()) {
        if ( (jf = (mofiBrowser)instVect.elementAt(digval-1)) != null )
          jf.toFront();
      }
  }

  /**
   * Asks for a construct label, prefilled with the last search from any window; cancelling returns
   * null and keeps the old text.
   */
  void find() {
    String spres = (String) JOptionPane.showInputDialog(
            null,
            "label of construct to find:",
            "MOFI Browser",
            JOptionPane.QUESTION_MESSAGE,
            null,
            null,
            findString );
    if ( spres != null ) {
      findString = spres;
      selectConstruct( findString + " <>", null );
    }
  }

  /**
   * Enter, Q or a double click acts on the selected line: construct panels select a construct and
   * other lists show details of the line. getSelectedLine returns null for anything but a JList or
   * the tree, so the set combo stops here.
   */
  void selectIn( Component comp ) {
    String line = getSelectedLine( comp );  // get string
    if (line == null )  return;

    if ( comp == cnslist  ||  comp == cnstree )
      selectConstruct( line, comp );
    else
      selectListbox(line,(JList)comp);
  }

  /**
   * Makes line's construct current and fills the detail lists, returning false only when a caller
   * is present and setPosition cannot find it. With a caller, cnshead is set before
   * updateSetsCombo because the combo listener reads the construct from it, and the tag list is
   * filled through that listener. Without a caller, eight entries per list are made from the
   * line's first character, e.g. "CCC  <>" gives links "LC1" to "LC8".
   */
  boolean selectConstruct( String line, Component comp ) {
    String clsname;

    if ( caller != null ) {
      if ((clsname = setPosition(line,comp)) == null) return false;

      cnshead.setText( arrow + clsname );
      trehead.setText( arrow + clsname );
      setTitle( "MOFI browser " + instanceId + " : " + clsname );

      setList(lnklist, caller.mlnk.getLinks(clsname));
      setList(prplist, caller.mlnk.getProps(clsname));
      updateSetsCombo(clsname);
      setList(vallist, null);
      setList(datlist, null);
      setList(genlist, caller.mlnk.getGen(clsname));
      setList(asnlist, caller.mlnk.getAsn(clsname));
    }
    else {
      char knd = line.charAt(0);

      cnshead.setText( arrow + line );

      String name = "L";
      setList(lnklist, new String[] { name + knd + "1", name + knd + "2",
                                      name + knd + "3", name + knd + "4",
                                      name + knd + "5", name + knd + "6",
                                      name + knd + "7", name + knd + "8" });
      name = "P";
      setList(prplist, new String[] { name + knd + "1", name + knd + "2",
                                      name + knd + "3", name + knd + "4",
                                      name + knd + "5", name + knd + "6",
                                      name + knd + "7", name + knd + "8" });
      name = "T";
      setList(taglist, new String[] { name + knd + "1", name + knd + "2",
                                      name + knd + "3", name + knd + "4",
                                      name + knd + "5", name + knd + "6",
                                      name + knd + "7", name + knd + "8" });
      name = "G";
      setList(genlist, new String[] { name + knd + "1", name + knd + "2",
                                      name + knd + "3", name + knd + "4",
                                      name + knd + "5", name + knd + "6",
                                      name + knd + "7", name + knd + "8" });
      name = "A";
      setList(asnlist, new String[] { name + knd + "1", name + knd + "2",
                                      name + knd + "3", name + knd + "4",
                                      name + knd + "5", name + knd + "6",
                                      name + knd + "7", name + knd + "8" });
    }

    // Any detail previously named in a head belonged to the old construct, so every head is reset.
    lnkhead.setText( arrow );
    prphead.setText( arrow );
    taghead.setText( arrow );
    valhead.setText( arrow );
    dathead.setText( arrow );
    genhead.setText( arrow );
    asnhead.setText( arrow );

    JLabel ji = cnshead;
    ji.revalidate();

    ji = taghead;
    ji.revalidate();

    kinds[VAL].setText( brands[VAL] );
    kinds[DAT].setText( brands[DAT] );
    kinds[GEN].setText( brands[GEN] );
    kinds[ASN].setText( brands[ASN] );

    return true;
  }

  /**
   * Synchronises the construct list and tree on the label before the first space of line and
   * returns that label, or null after an error dialog when the tree does not find it. A null line
   * means the current construct, which the '/' key and Reposition use. comp tells which view the
   * line came from: only the other view is moved, and null moves both.
   */
  String setPosition( String line, Component comp ) {
    String clslab;
    if ( line == null )
      line = cnshead.getText().substring(4) + " <>";

    // line must contain a space; all callers pass lines ending in " <>".
    clslab = line.substring(0,line.indexOf(' ')); // just label

    if ( comp == cnslist  ||  comp == null ) {
      if ( (line = cnstree.setCurrent( clslab )) == null ) {
        error( "construct not found:\n" + clslab );
        return null;
      }
    }

    // Converts the tree's line to list format by padding the label to cnsOffset: "A <>" becomes
    // "A" plus 3 blanks plus " <>", i.e. "A    <>", which matches the list entry exactly so
    // setSelectedValue can find it.
    if ( comp == cnstree  ||  comp == null ) {
      int bx = line.indexOf('<');
      bx--;
      String trelab = line.substring(0,bx).trim(),
             lx  = line.substring(bx),
             line2 = trelab +
                      mofiEvalXmi.blanks.substring(0,
                        cnsOffset - trelab.length()) + lx;

      cnslist.setSelectedValue(line2,true);
      // Only a search or a reposition needs the list scrolled; a tree selection leaves the list's
      // scroll position as it is.
      if ( comp == null )
        cnslist.ensureIndexIsVisible( cnslist.getSelectedIndex() );
    }

    return clslab;
  }

  String getSelectedLine( Component comp) {
    if ( comp instanceof JList )
      return (String) ((JList)comp).getSelectedValue();
    else if ( comp == cnstree )
      return cnstree.getCurrent();
    else
      return null;
  }

  /**
   * Rebuilds the combo as "<default>", each non-empty set name, then "<all>" if there was at least
   * one, and keeps the previous selection when it is still offered or was "<all>". keep stays
   * empty when the old set is gone.
   */
  void updateSetsCombo( String xf ) {
    String oldSel = (String) setcmbo.getSelectedItem(),
                           keep = "";
    String[] sets = caller.mlnk.getSets(xf);

    setcmbo.removeAllItems();
    setcmbo.addItem("<default>");

    if ( sets != null ) {
      boolean any = false;
      for ( int i = 0; i < sets.length; i++ ) {
        String set = sets[i];
        if ( set.length() != 0 ) {
          any = true;
          if ( set.equals(oldSel) )
            keep = oldSel;
          setcmbo.addItem(set);
        }
      }
      if ( any )  setcmbo.addItem("<all>");

      if ( oldSel != null && oldSel.equals("<all>") )
        keep = oldSel;
    }
    setcmbo.setSelectedItem(keep);
  }

  // show the selected label in the list's head; links fill the values list,
  // properties and tags fill the data list
  void selectListbox( String line, JList comp ) {
    String head;
    int spx = line.indexOf( ' ' ); // pos of space after first label
    if ( spx < 0 ) spx = line.length();
    head = line.substring(0,spx);  // first label
  
    if ( head.endsWith( ":" ) ) {  // tag set: tag name
      line = line.substring(spx).trim();
      if ( (spx = line.indexOf( ' ' )) < 0) spx = line.length();
      head += ' ' + line.substring(0,spx);
    }

    JLabel lab = getHead(comp);
    lab.setText( "==> " + head);
    JLabel ji = lab;
    ji.revalidate();

    String value = line.substring(spx).trim();  // remove label

    // Lines with nothing after the label only update the head; in sample mode they also print
    // placeholder output.
    if ( value.length() == 0 ) {  // no values for this line
      if ( caller==null ) System.out.println(head+"\n  one value\n  another value 2");
      return;
    }

    if ( comp == lnklist ) {
      kinds[VAL].setText( brands[VAL] );
      valhead.setText( "==> " + head );

      DefaultListModel dlm = (DefaultListModel)vallist.getModel();
      dlm.removeAllElements();
      StringTokenizer st = new StringTokenizer(value,"[, ]");
      while ( st.hasMoreTokens() ) {
        dlm.addElement(st.nextToken());
      }
    }
    else if ( ( comp == prplist ) || ( comp == taglist ) ) {
      kinds[DAT].setText( brands[DAT] );
      dathead.setText( "==> " + head );

      setList(datlist, new String[] {value.substring(1,value.length()-1)});
    }
  }

  /**
   * A null contents leaves the list empty.
   */
  void setList( JList list, String[] contents ) {
    DefaultListModel dlm = (DefaultListModel)list.getModel();
    dlm.removeAllElements();
    addList( dlm, contents );
  }

  void addList( JList list, String[] contents ) {
    addList((DefaultListModel)list.getModel(),contents);
  }

  void addList( DefaultListModel dlm, String[] contents ) {
    if ( contents == null ) return;

    for ( int i=0; i<contents.length; i++ )
      dlm.addElement(contents[i]);
  }

  /**
   * The wnds order must match the index constants, since "CHLPTSVDGA" in the key handler and every
   * lookup by index depend on it. The SET slots of heads and kinds are null.
   */
  void makeRefArrays() {
    JComponent wnds[] = {
                          cnslist, cnstree, lnklist, prplist,
                          taglist, setcmbo, vallist, datlist,
                          genlist, asnlist
                        };
    wndVect = new Vector(LAST);
    for ( int i = 0; i < LAST; i++ )
      wndVect.addElement(wnds[i]);

    heads = new JLabel[] {
                           cnshead, trehead, lnkhead, prphead,
                           taghead, null   , valhead, dathead,
                           genhead, asnhead
                         };
    kinds = new JLabel[LAST];
    for ( int i = 0; i < LAST; i++ ) {
      if ( i == SET )
        kinds[i] = null;
      else
        kinds[i] = new JLabel( brands[i] );
    }
  }

  private JLabel getHead( JComponent comp ) {
    int ix = wndVect.indexOf( comp );
    return ix >= 0 ? heads[ix] : null;
  }

  private JLabel getKind( Component comp ) {
    int ix = wndVect.indexOf( comp );
    return ix >= 0 ? kinds[ix] : null;
  }

  /**
   * Assumes comp is one of the panel components; it is only called with the popup's target list.
   */
  String getBrand( Component comp ) {
    int ix = wndVect.indexOf( comp );
    return brands[ix];
  }

  void error( String msg ) {
    JOptionPane.showMessageDialog(null,msg,"MOFI Browser", JOptionPane.ERROR_MESSAGE);
  }

  /**
   * A double press selects as Enter does. The popup opens where the mouse is released and
   * remembers the component it was opened on.
   */
  static class MouseAdapt extends MouseAdapter {
    private mofiBrowser cube;
    public void mousePressed( MouseEvent me ) {
      if ( me.getClickCount() == 2 ) cube.selectIn(me.getComponent());
    }
    public void mouseReleased(MouseEvent me) {
      if ( me.isPopupTrigger() ) {
        cube.popupTarg = me.getComponent();
        cube.popup.show( cube.popupTarg, me.getX(), me.getY() );
      }
    }
    MouseAdapt(mofiBrowser dp){cube=dp;}
  }

  static class WndAdapt extends WindowAdapter {
    private mofiBrowser cube;
    /**
     * Closing the window frame saves its settings.
     */
    public void windowClosing( WindowEvent we ) {
      cube.close( true );
    }
    WndAdapt(mofiBrowser dp){cube=dp;}
  }

  /**
   * Handles all the browser's keys on every panel component and on the set combo. Page keys
   * scroll, F1 shows help, F12 closes without saving, Enter selects, and Escape hides an open
   * popup or else closes with saving.
   */
  static class KeyAdapt extends KeyAdapter {
    private mofiBrowser cube;

    public void keyPressed(KeyEvent e) {
      Component comp = e.getComponent();
      int key = e.getKeyCode();

      switch (key) {
      case KeyEvent.VK_PAGE_DOWN:
      case KeyEvent.VK_PAGE_UP: cube.scrollList(comp, key); return;
      case KeyEvent.VK_F1: mofiBrowser.help();  return;
      case KeyEvent.VK_F2: System.out.println("--------------------------");  return;
      case KeyEvent.VK_F12: cube.close(false);   return;
      case KeyEvent.VK_ENTER: cube.selectIn(comp); e.consume(); return;
      case KeyEvent.VK_ESCAPE:
        if ( cube.popup.isVisible() ) {
          cube.popup.setVisible(false);
          return;
        }
        else
          cube.close(true);
        return;
      }

      char ch = e.getKeyChar();

      // Q selects with or without modifiers, since it is tested before Ctrl and Alt; '\\' calls
      // the tree's toggleExpand; and '/' re-syncs both views on the current construct.
      if ( key == KeyEvent.VK_Q ) { cube.selectIn(comp); return; }
      if ( ch  == '\\' )
        { cube.cnstree.toggleExpand(); return; }
      if ( ch == '/' )
        { cube.setPosition(null,null); return; }

      if ( e.isControlDown() ) {
        if ( key == KeyEvent.VK_F )  { cube.find();     return; }
        if ( key == KeyEvent.VK_R )  { cube.refresh();  return; }
        if ( key == KeyEvent.VK_M )  { cube.getMMinfo(); return; }
        if ( key == KeyEvent.VK_N )  { cube.toWindow((char)key); return; }

        // switch to component based on first char of brief caption above
        int pos = "CHLPTSVDGA".indexOf( (char)key );
        if ( pos >= 0 ) {
          ((JComponent)cube.wndVect.elementAt(pos)).requestFocus();
          return;
        }
      }
      else if ( e.isAltDown() ) {
        // Alt with a digit reaches toWindow: Alt+0 opens the window list and Alt+1 to Alt+9 jump
        // to that window.
        if ( Character.isDigit( ch ) )  {
          cube.toWindow(ch);
          return;
        }
        if ( key == KeyEvent.VK_X )  {
          cube.oneTouch(true);
          return;
        }
        // Alt+C toggles continuous layout for every split pane.
        if ( key == KeyEvent.VK_C )  cube.ctLayout();
      }
    }

    KeyAdapt(mofiBrowser dp){cube=dp;}
  }

}
