/*
 * Loads a series of date,price pairs from a CSV source, finds directional-change points with a
 * relative price threshold, and places evenly spaced interval points. It shows the results as
 * JFreeChart plots, summary labels, a table, an .xls export and an animated step-by-step demo. The
 * source is a resource on the class path until the user picks a file. All data lives in static
 * fields shared by the Swing handlers: Plot and Output reset the lists, call loadData and then
 * findDCs, and Plot goes on to calculateInLength, findIns and giveInfoToPanel in that order,
 * because each step reads what the one before it stored. The demo reuses the same lists and
 * findDCs, and drives one static button and two Swing timers whose listeners are swapped from
 * phase to phase.
 */
package obreNo;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.geom.Rectangle2D;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartFrame;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.LegendItem;
import org.jfree.chart.LegendItemCollection;
import org.jfree.chart.annotations.XYLineAnnotation;
import org.jfree.chart.annotations.XYShapeAnnotation;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.time.Day;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.RefineryUtilities;
import org.jfree.ui.TextAnchor;

import alvaRix.DCDatabaseLayer;

import ralbeVel.TableModels;

import sun.applet.Main;

public class DCFrame extends javax.swing.JFrame {

    /**
     * Path that loadData opens from disk once isFirstTime is false. The start value only labels
     * the window, because until a file is chosen loadData reads inputStr instead.
     */
    public static String fileName = "UKX2007-2013.csv";
    /**
     * Stays null until Plot, Output or the demo assigns a new list. loadData only appends, so one
     * of them must assign it first.
     */
    public static ArrayList<Double> price;
    /**
     * Date tokens in the same order as price, so date.get(i) belongs to price.get(i). loadData
     * appends to it, which is why Plot and Output replace it before each load.
     */
    public static ArrayList<String> date = new ArrayList<String>();

    /**
     * Price indices written in pairs by findDCs: an extremum, then the index where the move away
     * from it reached the threshold. For example, [3, 7, 9, 12] means a low at 3 confirmed upward
     * at 7, then a high at 9 confirmed downward at 12; even positions are extrema and odd
     * positions are confirmations.
     */
    public static ArrayList<Integer> DC = new ArrayList<Integer>();
    /**
     * Only the extremum indices, equal to the even positions of DC; a DC event is drawn from
     * dcEvents[i] to osEvents[i].
     */
    public static ArrayList<Integer> dcEvents = new ArrayList<Integer>();
    /**
     * Only the confirmation indices, equal to the odd positions of DC; each begins an overshoot
     * drawn up to dcEvents[i+1].
     */
    public static ArrayList<Integer> osEvents = new ArrayList<Integer>();
    /**
     * Interval boundary indices built by findIns from intervalLength, for example 0, 75, 150 and
     * so on.
     */
    private static ArrayList<Integer> in = new ArrayList<Integer>();
    /**
     * Relative move that confirms a directional change, as a fraction: 0.05 means a 5% rise from a
     * low or a 5% fall from a high. Plot and Output overwrite it from the threshold field, and the
     * demo sets it back to 0.05.
     */
    public static double thresholdValue = 0.05;
    /**
     * Declared double so that dataLength / intervalNumber in calculateInLength is a floating
     * division rather than an integer one.
     */
    private static double intervalNumber = 20.0;
    /**
     * Number of prices loaded, set after loadData and read by calculateInLength.
     */
    public static int dataLength = 0;
    /**
     * Highest and lowest price over the DC points and over the interval points. findDCs and
     * findIns write them and giveInfoToPanel shows them.
     */
    private static double maxDCReached, minDCReached, maxInReached, minInReached;
    /**
     * When true, the interval count follows the number of DC points instead of the number typed in
     * inNumber.
     */
    public static boolean autoIn = false;
    /**
     * Each of these five flags mirrors one checkbox and is set by that checkbox's handler. Plot
     * reads the flags to decide which series, annotations and markers to draw.
     */
    public static boolean plotRawData = false;
    public static boolean plotDCData = false;
    public static boolean plotInData = false;
    public static boolean plotDCInterval = false;
    public static boolean plotInInterval = false;
    /**
     * Spacing between interval boundaries, possibly fractional. calculateInLength sets it and
     * findIns multiplies it by the boundary number.
     */
    private static double intervalLength;

    /**
     * One chooser shared by both date-structure buttons, so its current directory carries over
     * between file selections.
     */
    static final JFileChooser fc = new JFileChooser();

    static int demoCovering = 1;
    /**
     * Index of the last price shown by the demo animation; getAPrice advances it by one per timer
     * tick.
     */
    static int manyTimes;
    /**
     * Position in DC of the last point drawn by the demo; the DC timer advances it.
     */
    static int DCTimes;
    final static String STOP = "Stop";
    final static String START = "Start";
    /**
     * The demo's single control button, shared by every demo window. Its text doubles as its
     * action command because no command is set, so comparing the command with STOP tells the
     * listeners whether an animation is running.
     */
    final static JButton run = new JButton(STOP);

    /**
     * Fires every millisecond during phase 1 of the demo, adding one price per tick.
     */
    static Timer timer;
    /**
     * Fires every 500 ms to reveal the first DC structure, and later each further DC event or
     * overshoot.
     */
    static Timer DCTimer;

    /**
     * The demo chart's dataset and a DC series; only demoData2 is placed in the dataset shown.
     */
    static XYSeriesCollection demoDataCollection2;
    static XYSeries demoDCData2;

    /**
     * Demo window and chart, kept static so getAPrice and the timer listeners can retitle them.
     */
    static JFrame demoFrame;
    static JFreeChart demoChart2;
    /**
     * The three listeners that take turns on the run button: priceRun in phase 1, DCRun while DC
     * events are drawn, and structureIntroRun for the step-by-step phases.
     */
    static ActionListener priceRun;
    static ActionListener DCRun;
    static ActionListener structureIntroRun;

    /**
     * Rectangle drawn around the first DC event and its overshoot; phase 3 removes it again.
     */
    static XYShapeAnnotation highLight;

    /**
     * True: Plot parses dates into Day objects and uses a date axis. False: points are plotted
     * against their row index.
     */
    static boolean isDateStructureKnown = true;
    /**
     * Separator used to split date strings, chosen in the date-structure dialog.
     */
    static String dateSplitter = "/";
    /**
     * Set by the dialog, but Plot recomputes it for each row from the length of the year part.
     */
    static boolean isTwoDigitsYear = false;
    /**
     * Set to true by both dialog buttons just before their file-selection code checks it.
     */
    static boolean isDateSelectionFinished = false;

    /**
     * True while data comes from the bundled resource stream; set to false once a .csv file is
     * chosen, after which loadData reads fileName from disk.
     */
    public static boolean isFirstTime = true;  // use defualt from startup to true.
    boolean isDemoDataSelected = false;

    /**
     * A leading slash makes the resource name absolute, so it is looked up from the class-path
     * root. loadData closes the Scanner built on this stream, which also closes the stream, so
     * each new load must open it again first.
     */
    static InputStream inputStr
        = Main.class.getResourceAsStream("/UKX2007-2013.csv");

    /**
     * Colours shared by every chart: DC events red, overshoots and extremum markers green, raw
     * prices yellow, interval points blue, and the mean line gray.
     */
    static Color DCColor = Color.RED;
    static Color overshootColor = Color.GREEN;
    static Color rawDColor = Color.YELLOW;
    static Color inColor = Color.BLUE;
    static Color meanPColor = Color.GRAY;
    /**
     * Value of isDateStructureKnown before the dialog opened; restored if the file chooser is
     * cancelled.
     */
    static boolean wasDateStructureKnown;

    static XYSeries demoData2 = new XYSeries("Price (Raw Data)");

    /**
     * Builds the form, then replaces the designer's placeholder table model with TableModels,
     * whose constructor can throw FileNotFoundException; the label starts out showing the default
     * file name.
     */
    public DCFrame() throws FileNotFoundException {
        initComponents();
        jTable1.setModel(new TableModels());
        fileSelected.setText(fileName);
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates every widget first; listeners and layout are attached further down.
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();
        dPriceMax = new JLabel();
        iPriceMin = new JLabel();
        getDC = new JCheckBox();
        iPriceMax = new JLabel();
        In_Intervals = new JCheckBox();
        getRawData = new JCheckBox();
        threshold = new JTextField();
        inputT = new JLabel();
        inN = new JLabel();
        dcCoastNumber = new JLabel();
        jScrollPane2 = new JScrollPane();
        priceCompare = new JTextArea();
        inCoastLine = new JLabel();
        dPriceMin = new JLabel();
        clear = new JButton();
        intervalNumberIs = new JLabel();
        dcCoastLine = new JLabel();
        jLabel6 = new JLabel();
        DC_Intervals = new JCheckBox();
        inNumber = new JTextField();
        plot = new JButton();
        jLabel5 = new JLabel();
        inCoastNumber = new JLabel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        auto = new JCheckBox();
        jLabel4 = new JLabel();
        jLabel7 = new JLabel();
        getInterval = new JCheckBox();
        title = new JLabel();
        fileSelectedToShow = new JLabel();
        fileSelected = new JLabel();
        demoButton = new JButton();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        outputButton = new JButton();
        jMenuBar1 = new JMenuBar();
        file = new JMenu();
        selecFile = new JMenuItem();

        // Closing the main window ends the whole program, including any chart or demo windows
        // still open.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        // Four empty placeholder rows and columns; the constructor replaces this model straight
        // after initComponents returns.
        jTable1.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(jTable1);

        dPriceMax.setText("Price");

        iPriceMin.setText("Price");

        getDC.setText("DC-based Summary");
        // Each checkbox handler below only records its state in a static flag; nothing is drawn
        // until Plot runs.
        getDC.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                getDCActionPerformed(evt);
            }
        });

        iPriceMax.setText("Price");

        In_Intervals.setText("Interval-based Summary Intervals");
        In_Intervals.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                In_IntervalsActionPerformed(evt);
            }
        });

        getRawData.setText("Raw Data");
        getRawData.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                getRawDataActionPerformed(evt);
            }
        });

        // Field default of 0.1 overrides the field default of 0.05 as soon as Plot or Output
        // parses this text.
        threshold.setText("0.1");
        threshold.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                thresholdActionPerformed(evt);
            }
        });

        inputT.setText("Input Threshold:");

        inN.setText("Number");

        dcCoastNumber.setText("Number");

        priceCompare.setColumns(20);
        priceCompare.setRows(5);
        jScrollPane2.setViewportView(priceCompare);

        inCoastLine.setText("Interval-based Summary Absolute Cumulative Return:");

        dPriceMin.setText("Price");

        clear.setText("Clear");
        clear.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                clearActionPerformed(evt);
            }
        });

        intervalNumberIs.setText("Fixed Interval Number:");

        dcCoastLine.setText("DC-based Summary Cumulative Return:");

        jLabel6.setText("Beta Version 1.34.06.2013b");

        DC_Intervals.setText("DC-based Summary Intervals");
        DC_Intervals.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                DC_IntervalsActionPerformed(evt);
            }
        });

        // Default interval count, parsed by Plot unless Linked Intervals is ticked.
        inNumber.setText("20");

        plot.setText("Plot");
        plot.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                plotActionPerformed(evt);
            }
        });

        jLabel5.setText("Author: Sam Rivers");

        inCoastNumber.setText("Number");

        jLabel1.setText("Max Price DC-based Summary reached:");

        jLabel2.setText("Min Price DC-based Summary reached:");

        jLabel3.setText("Max Price Interval-based Summary reached:");

        auto.setText("Linked Intervals");
        auto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                autoActionPerformed(evt);
            }
        });

        jLabel4.setText("Min Price Interval-based Summary reached:");

        jLabel7.setText("DC Intervals:");

        getInterval.setText("Interval-based Summary");
        getInterval.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                getIntervalActionPerformed(evt);
            }
        });

        title.setFont(new java.awt.Font("Lucida Sans Typewriter", 0, 20));
        title.setText("Directional-Change-Event-based Summary Demo");

        fileSelectedToShow.setText("File Loaded:");

        fileSelected.setText("file name");

        demoButton.setText("Show me what Directional Changes (DC) are");
        demoButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                demoButtonActionPerformed(evt);
            }
        });

        jLabel8.setText("Research Centre, Example University");

        jLabel9.setText("http://www.university.example/research");

        outputButton.setText("Output");
        outputButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                outputButtonActionPerformed(evt);
            }
        });

        file.setText("File");

        selecFile.setText("Select File");
        selecFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selecFileActionPerformed(evt);
            }
        });
        file.add(selecFile);

        jMenuBar1.add(file);

        setJMenuBar(jMenuBar1);

        // GroupLayout here comes from the org.jdesktop swing-layout library, not javax.swing, so
        // it uses add and addPreferredGap rather than addComponent and addGap.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(64, 64, 64)
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(layout.createSequentialGroup()
                                .add(fileSelectedToShow)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(fileSelected))
                            .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 411, GroupLayout.PREFERRED_SIZE))
                        .add(18, 18, 18)
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(layout.createSequentialGroup()
                                .add(layout.createParallelGroup(GroupLayout.LEADING)
                                    .add(layout.createSequentialGroup()
                                        .add(107, 107, 107)
                                        .add(threshold, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE))
                                    .add(inputT, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                                    .add(layout.createSequentialGroup()
                                        .add(intervalNumberIs)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(inNumber, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)))
                                .add(18, 18, 18)
                                .add(layout.createParallelGroup(GroupLayout.LEADING)
                                    .add(layout.createSequentialGroup()
                                        .add(jLabel7)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(inN, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE))
                                    .add(auto)))
                            .add(layout.createSequentialGroup()
                                .add(plot)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(clear)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(demoButton))
                            .add(getDC)
                            .add(DC_Intervals)
                            .add(getRawData)
                            .add(getInterval)
                            .add(In_Intervals)
                            .add(layout.createSequentialGroup()
                                .add(jLabel3)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(iPriceMax))
                            .add(layout.createSequentialGroup()
                                .add(jLabel1)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(dPriceMax))
                            .add(layout.createParallelGroup(GroupLayout.TRAILING, false)
                                .add(GroupLayout.LEADING, jScrollPane2)
                                .add(GroupLayout.LEADING, layout.createSequentialGroup()
                                    .add(dcCoastLine)
                                    .addPreferredGap(LayoutStyle.RELATED)
                                    .add(dcCoastNumber)))
                            .add(layout.createSequentialGroup()
                                .add(jLabel4)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(iPriceMin))
                            .add(layout.createParallelGroup(GroupLayout.TRAILING)
                                .add(jLabel9)
                                .add(layout.createSequentialGroup()
                                    .add(layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(inCoastLine)
                                        .add(GroupLayout.TRAILING, jLabel5)
                                        .add(layout.createSequentialGroup()
                                            .add(jLabel2)
                                            .addPreferredGap(LayoutStyle.RELATED)
                                            .add(dPriceMin))
                                        .add(outputButton))
                                    .addPreferredGap(LayoutStyle.RELATED)
                                    .add(layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(jLabel8)
                                        .add(jLabel6)
                                        .add(inCoastNumber))))))
                    .add(layout.createSequentialGroup()
                        .add(254, 254, 254)
                        .add(title)))
                .addContainerGap(11, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(67, 67, 67)
                .add(title, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                .add(45, 45, 45)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(4, 4, 4)
                        .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 512, GroupLayout.PREFERRED_SIZE)
                        .add(64, 64, 64)
                        .add(layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(fileSelectedToShow)
                            .add(fileSelected, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(inputT, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                            .add(threshold, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(inN, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel7))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(intervalNumberIs, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                            .add(auto)
                            .add(inNumber, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .add(18, 18, 18)
                        .add(getRawData, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(getInterval)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(In_Intervals)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(getDC)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(DC_Intervals)
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(plot)
                            .add(clear)
                            .add(demoButton))
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(outputButton)
                        .add(9, 9, 9)
                        .add(layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(inCoastLine)
                            .add(inCoastNumber))
                        .add(18, 18, 18)
                        .add(layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(dcCoastLine)
                            .add(dcCoastNumber))
                        .add(18, 18, 18)
                        .add(jScrollPane2, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jLabel3, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                            .add(iPriceMax))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(jLabel4)
                            .add(iPriceMin))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(jLabel1, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                            .add(dPriceMax, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(jLabel2)
                            .add(dPriceMin))
                        .addPreferredGap(LayoutStyle.RELATED, 15, Short.MAX_VALUE)
                        .add(jLabel9)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(jLabel8)
                            .add(jLabel5))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jLabel6)))
                .add(19, 19, 19))
        );

        // Fixed initial window size, then centred on screen because the relative component is
        // null.
        setSize(new java.awt.Dimension(1021, 810));
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Ticking "DC-based Summary" sets plotDCData, which Plot turns into DC-event and overshoot
     * lines.
     */
    private void getDCActionPerformed(ActionEvent evt) {//GEN-FIRST:event_getDCActionPerformed
        // Event Defined: if get DC row data is selected
        JCheckBox source = (JCheckBox)evt.getSource();
        if (source.isSelected())
        {plotDCData = true;}
        else
        {plotDCData = false;}
    }//GEN-LAST:event_getDCActionPerformed

    /**
     * Ticking "Interval-based Summary Intervals" sets plotInInterval, which Plot turns into
     * vertical markers at the interval boundaries.
     */
    private void In_IntervalsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_In_IntervalsActionPerformed
        JCheckBox source = (JCheckBox)evt.getSource();
        if (source.isSelected())
        {plotInInterval = true;}
        else
        {plotInInterval = false;}
    }//GEN-LAST:event_In_IntervalsActionPerformed

    private void getRawDataActionPerformed(ActionEvent evt) {//GEN-FIRST:event_getRawDataActionPerformed
        // Event Defined: if get raw data series is selected
        JCheckBox source = (JCheckBox)evt.getSource();
        if (source.isSelected())
        {plotRawData = true;}
        else
        {plotRawData = false;}
    }//GEN-LAST:event_getRawDataActionPerformed

    /**
     * Pressing Enter in the threshold field triggers nothing; Plot and Output parse the field each
     * time they run.
     */
    private void thresholdActionPerformed(ActionEvent evt) {//GEN-FIRST:event_thresholdActionPerformed
        // Event Defined: if user input a new threshold
    }//GEN-LAST:event_thresholdActionPerformed

    /**
     * Unticks all five checkboxes and clears their flags so the next Plot starts from nothing
     * selected.
     */
    private void clearActionPerformed(ActionEvent evt) {//GEN-FIRST:event_clearActionPerformed
        // Event Defined: clear all check boxes
        getRawData.setSelected(false);
        getDC.setSelected(false);
        getInterval.setSelected(false);
        DC_Intervals.setSelected(false);
        In_Intervals.setSelected(false);
        // setSelected does not fire an ActionEvent, so the checkbox handlers never run; the flags
        // must be cleared here by hand or Plot would still draw the old selection.
        plotRawData = false;
        plotDCData = false;
        plotInData = false;
        plotDCInterval = false;
        plotInInterval = false;

    }//GEN-LAST:event_clearActionPerformed

    /**
     * Ticking "DC-based Summary Intervals" sets plotDCInterval, which Plot turns into vertical
     * markers at every DC point.
     */
    private void DC_IntervalsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_DC_IntervalsActionPerformed
        // Event Defined: if get DC summaries check box is selected
        JCheckBox source = (JCheckBox)evt.getSource();
        if (source.isSelected())
        {plotDCInterval = true;}
        else
        {plotDCInterval = false;}
    }//GEN-LAST:event_DC_IntervalsActionPerformed

    /**
     * Plot does the full pipeline: reload the data, find DC points and intervals, build one chart
     * frame, refresh the table and fill the summary labels. If no checkbox is ticked, raw data is
     * ticked and plotted instead. The chart uses a row-index axis or a date axis depending on
     * isDateStructureKnown.
     */
    private void plotActionPerformed(ActionEvent evt) {//GEN-FIRST:event_plotActionPerformed
        // Event Defined: if plot buttom hit
        if (!getRawData.isSelected()&!getDC.isSelected()&!getInterval.isSelected()
                & !DC_Intervals.isSelected()& !In_Intervals.isSelected()) {getRawData.setSelected(true);plotRawData = true;}

        // A non-numeric threshold throws NumberFormatException out of the handler before anything
        // is reset. The lists are replaced because loadData and findDCs only ever append.
        thresholdValue = Double.parseDouble(threshold.getText());DC = new ArrayList<Integer>();dcEvents = new ArrayList<Integer>();
        osEvents = new ArrayList<Integer>();
        in = new ArrayList<Integer>();
        price = new ArrayList<Double>();
        date = new ArrayList<String>();

        // The previous load closed the resource stream, so it is reopened while data still comes
        // from the bundled resource.
        if (isFirstTime) {
            inputStr = Main.class.getResourceAsStream("/UKX2007-2013.csv"); }

        try {
            loadData();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(DCFrame.class.getName()).log(Level.SEVERE, null, ex);
            return;}
        // Must be set before calculateInLength, which divides it by the interval count.
        dataLength = price.size();

        // Scans every price for the extremes; with an empty price list they stay at the
        // infinities.
        double maxP = Double.NEGATIVE_INFINITY;
        double minP = Double.POSITIVE_INFINITY;
        for (int i = 0; i < price.size(); i++) {
            if (price.get(i) > maxP) {
                maxP = price.get(i); }
            if (price.get(i) < minP) {
                minP = price.get(i); } }

        // Midpoint of the price range, not the average: for a high of 120 and a low of 80 it is
        // 100. It is drawn as a flat line under the interval and DC markers.
        double meanP = (maxP + minP) / 2;

        // findDCs fills DC, dcEvents and osEvents, which the interval settings below depend on.
        findDCs();
        // A non-integer text in inNumber throws NumberFormatException here.
        if (!autoIn) {
            intervalNumber = Integer.parseInt(inNumber.getText()); }
        else if (autoIn) {
            // In linked mode only the field's text is updated to DC.size()-1; intervalNumber keeps
            // its old value because calculateInLength uses DC.size() directly in this mode.
            inNumber.setText(""+(DC.size()-1)); }
        // Order matters: findIns multiplies by the intervalLength that calculateInLength has just
        // computed.
        calculateInLength();
        findIns();

        // Row-index chart: the x value of every point is its position in price, so the DC and
        // interval lists can be used as x coordinates directly.
        if (!isDateStructureKnown) {

            XYSeries rawDataXY = new XYSeries("Raw Data");
            XYSeries DCXY = new XYSeries("DC-based Summary");
            XYSeries inXY = new XYSeries("Interval-based Summary");
            XYSeries meanPXY = new XYSeries("Mean Price");
            for (int i = 0; i < price.size(); i++) {
                rawDataXY.add(i, price.get(i));
                meanPXY.add(i, meanP); }
            // The bound stops one short, so the last DC entry is not put in the series.
            for (int i = 0; i < DC.size()-1; i++) {
                DCXY.add(DC.get(i), price.get(DC.get(i))); }
            for (int i = 0; i < in.size(); i++) {
                inXY.add(in.get(i), price.get(in.get(i))); }
            XYSeriesCollection dataset = new XYSeriesCollection();
            JFreeChart chart = ChartFactory.createTimeSeriesChart(
                "Figure", "Physical Time", "Price", dataset, true, true, true);
            XYPlot plot = chart.getXYPlot();

            XYItemRenderer renderer = plot.getRenderer();

            // Legend pattern used throughout Plot. Once fixed items are set, getLegendItems
            // returns them, so each block adds its entries to the ones before and sets the grown
            // collection back.
            if (plotRawData) {
                Shape horizontalLegend = new Rectangle(15,1);
                // A 15 by 1 rectangle draws the legend key as a short horizontal line.
                LegendItemCollection chartLegend = plot.getLegendItems();

                chartLegend.add(new LegendItem("Raw Data", null, null, null, horizontalLegend, rawDColor));
                plot.setFixedLegendItems(chartLegend);

                dataset.addSeries(rawDataXY);
                // Series positions depend on which blocks ran before, so the index for
                // setSeriesPaint is found by identity search over the dataset.
                int idxOfThis = 0;
                for (int i = 0; i < dataset.getSeries().size(); i++) {
                    if (dataset.getSeries().get(i) == rawDataXY) {idxOfThis = i;} }
                renderer.setSeriesPaint(idxOfThis, rawDColor); }
            if (plotInData) {
                Shape horizontalLegend = new Rectangle(15,1);
                LegendItemCollection chartLegend = plot.getLegendItems();

                chartLegend.add(new LegendItem("Interval Based Summary",null,null,null,horizontalLegend, inColor));
                plot.setFixedLegendItems(chartLegend);

                dataset.addSeries(inXY);
                int idxOfThis = 0;
                for (int i = 0; i < dataset.getSeries().size(); i++) {
                    if (dataset.getSeries().get(i) == inXY) {
                        idxOfThis = i; } }
                renderer.setSeriesPaint(idxOfThis, inColor); }
            // DC events and overshoots are drawn as line annotations, not as series, so they take
            // their own colours without touching renderer indices.
            if (plotDCData) {
                // Stops one short because the matching overshoot below needs dcEvents[i+1].
                for (int i = 0; i < dcEvents.size()-1; i++) {
                    XYLineAnnotation DCEvents = new XYLineAnnotation(dcEvents.get(i),
                            price.get(dcEvents.get(i)),osEvents.get(i),
                            price.get(osEvents.get(i)), new BasicStroke(1.0f), DCColor);
                    plot.addAnnotation(DCEvents); }
                // Each overshoot runs from a confirmation point to the next extremum, for example
                // from osEvents[0] = 7 to dcEvents[1] = 9.
                for (int i = 0; i < osEvents.size()-1; i++) {
                    XYLineAnnotation OvershootEvents = new XYLineAnnotation(osEvents.get(i),
                            price.get(osEvents.get(i)), dcEvents.get(i+1),
                            price.get(dcEvents.get(i+1)), new BasicStroke(1.0f), overshootColor);
                    plot.addAnnotation(OvershootEvents); }
                Shape horizontalLegend = new Rectangle(15,1);
                LegendItemCollection chartLegend = plot.getLegendItems();

                chartLegend.add(new LegendItem("DC Events", null, null, null, horizontalLegend, DCColor));
                chartLegend.add(new LegendItem("Overshoots", null, null, null, horizontalLegend, overshootColor));
                plot.setFixedLegendItems(chartLegend);

                dataset.addSeries(DCXY);}
            // Interval boundaries are shown as vertical domain markers at each index in the in
            // list.
            if (plotInInterval) {
                boolean isThereMeanPXY = false;
                for (int i = 0; i < dataset.getSeries().size(); i++) {
                    if (dataset.getSeries().get(i) == meanPXY) {isThereMeanPXY = true;} }
                // The mean line is added at most once, checked by identity, and only when none of
                // the raw, DC or interval series checkboxes is ticked.
                if (!isThereMeanPXY & !getRawData.isSelected()
                        & !getDC.isSelected() & !getInterval.isSelected()) {
                    dataset.addSeries(meanPXY);
                    for (int i = 0; i < dataset.getSeries().size(); i++) {
                        if (dataset.getSeries().get(i) == meanPXY) {
                            renderer.setSeriesPaint(i, meanPColor); }}}
                Shape line = new Rectangle(1,15);
                LegendItemCollection chartLegend = plot.getLegendItems();

                chartLegend.add(new LegendItem("Fixed Intervals", null, null, null, line, inColor));
                plot.setFixedLegendItems(chartLegend);

                // A ValueMarker takes a plain x value, so on the index axis the boundary index
                // itself is the marker position.
                for (int i = 0; i < in.size(); i++) {
                    ValueMarker m = new ValueMarker(in.get(i));
                    m.setPaint(inColor);
                plot.addDomainMarker(m);}}
            // DC points become vertical markers: even DC positions are extrema, in the overshoot
            // colour, and odd positions are confirmations, in red.
            if (plotDCInterval){
                boolean isThereMeanPXY = false;
                for (int i = 0; i < dataset.getSeries().size(); i++) {
                    if (dataset.getSeries().get(i) == meanPXY) {isThereMeanPXY = true;} }
                if (!isThereMeanPXY & !getRawData.isSelected()
                        & !getDC.isSelected() & !getInterval.isSelected()) {
                    dataset.addSeries(meanPXY);
                    for (int i = 0; i < dataset.getSeries().size(); i++) {
                        if (dataset.getSeries().get(i) == meanPXY) {
                            renderer.setSeriesPaint(i, meanPColor); }}}
                Shape line = new Rectangle(1,15);
                LegendItemCollection chartLegend = plot.getLegendItems();

                chartLegend.add(new LegendItem("DC Events", null, null, null, line, DCColor));
                chartLegend.add(new LegendItem("Extremums", null, null, null, line, overshootColor));
                plot.setFixedLegendItems(chartLegend);

                for (int i = 0; i < DC.size(); i = i + 2) {
                    ValueMarker m = new ValueMarker(DC.get(i));
                    m.setPaint(overshootColor);
                    plot.addDomainMarker(m); }
                for (int i = 1; i < DC.size(); i = i + 2) {
                    ValueMarker m = new ValueMarker(DC.get(i));
                    m.setPaint(DCColor);
                    plot.addDomainMarker(m); }}
            // Each Plot opens a new 800 by 600 chart window; earlier ones stay open.
            ChartFrame curves = new ChartFrame("Plotting", chart);
            curves.setSize(800,600);
            RefineryUtilities.centerFrameOnScreen(curves);
            curves.setVisible(true);
            // Sets DCDatabaseLayer's threshold and clears its price and date lists before a new
            // TableModels is built for the table.
            DCDatabaseLayer.thresholdValue = thresholdValue;
            DCDatabaseLayer.price = new ArrayList();
            DCDatabaseLayer.date = new ArrayList();
            try {
            // Building TableModels can throw FileNotFoundException; it is logged and the table
            // keeps its previous model.
            jTable1.setModel(new TableModels());
            } catch (FileNotFoundException ex) {
                Logger.getLogger(DCFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
            // Fills the return and min/max labels from the DC, in and price lists computed above.
            giveInfoToPanel();

            }
        // Runs after the index branch rather than instead of it. Both branches need the lists
        // built above.
        if (isDateStructureKnown) {
            // Only the second date token is checked for the chosen separator, so at least two rows
            // are required. A mismatch skips the chart and shows the error window below.
            if (date.get(1).contains(dateSplitter)) {
            ArrayList<Day> dateFormDateCollection = new ArrayList<Day>();
            for (int i=0; i<date.size(); i++) {
                // Splits each date into day, month and year, in that order, matching the dd/mm and
                // dd-mm formats offered by the dialog.
                String[] dateSplitting = date.get(i).split(dateSplitter);
                    // Whether the year has two digits is decided per row from its length, whatever
                    // the dialog selected.
                    if (dateSplitting[2].length() == 2) {
                        isTwoDigitsYear = true;
                    }  else {
                        isTwoDigitsYear = false;
                    }
                    if (isTwoDigitsYear) {
                        // Two-digit years pivot on the current year. yy becomes 2000 + yy unless
                        // that lies in the future, in which case it becomes 1900 + yy.
                        if ((Integer.parseInt(dateSplitting[2]) + 2000) > Calendar.getInstance().get(Calendar.YEAR)) {
                            Day dateFormDate = new Day(Integer.parseInt(dateSplitting[0]),
                            Integer.parseInt(dateSplitting[1]),(Integer.parseInt(dateSplitting[2])+1900));
                            dateFormDateCollection.add(dateFormDate);
                        } else {
                            Day dateFormDate = new Day(Integer.parseInt(dateSplitting[0]),
                            Integer.parseInt(dateSplitting[1]),(Integer.parseInt(dateSplitting[2])+2000));
                            dateFormDateCollection.add(dateFormDate);
                        }
                    } else {
                        Day dateFormDate = new Day(Integer.parseInt(dateSplitting[0]),
                        Integer.parseInt(dateSplitting[1]),Integer.parseInt(dateSplitting[2]));
                        dateFormDateCollection.add(dateFormDate);
                    }
            }
            // TimeSeries.add throws when a Day is already present. The raw and mean series use
            // add, so two rows with the same date fail here, while the DC, event and interval
            // series use addOrUpdate or unique indices.
            TimeSeries rawDataTimeS = new TimeSeries("Raw Data");
            TimeSeries DCTimeS = new TimeSeries("DC-based Summary");
            TimeSeries dcEventSeries = new TimeSeries("DC events Summary");
            TimeSeries osEventSeries = new TimeSeries("Overshoots");
            TimeSeries inTimeS = new TimeSeries("Interval-based Summary");
            TimeSeries meanPTimeS = new TimeSeries("Mean Price");
            for (int i = 0; i < price.size(); i++) {
                rawDataTimeS.add(dateFormDateCollection.get(i), price.get(i));
                meanPTimeS.add(dateFormDateCollection.get(i), meanP); }
            // addOrUpdate overwrites rather than throws when an extremum falls on the same index
            // as the preceding confirmation.
            for (int i = 0; i < DC.size()-1; i++) {
                DCTimeS.addOrUpdate(dateFormDateCollection.get(DC.get(i)), price.get(DC.get(i))); }
            for (int i = 0; i < dcEvents.size(); i++) {
                dcEventSeries.addOrUpdate(dateFormDateCollection.get(dcEvents.get(i)), price.get(dcEvents.get(i))); }
            for (int i = 0; i < osEvents.size(); i++) {
                osEventSeries.addOrUpdate(dateFormDateCollection.get(osEvents.get(i)), price.get(osEvents.get(i))); }
            for (int i = 0; i < in.size(); i++) {
                inTimeS.add(dateFormDateCollection.get(in.get(i)), price.get(in.get(i))); }
            // The same chart factory as the index branch, but now the x values are Day periods, so
            // points must be located through dataset x values rather than raw indices.
            TimeSeriesCollection dataset = new TimeSeriesCollection();
            JFreeChart chart = ChartFactory.createTimeSeriesChart(
                "Figure", "Physical Time", "Price", dataset, true, true, true);
            XYPlot plot = chart.getXYPlot();
            XYItemRenderer renderer = plot.getRenderer();
            // Same adding, legend and colouring steps as the index branch, using the time series
            // built above.
            if (plotRawData) {
                Shape horizontalLegend = new Rectangle(15,1);
                LegendItemCollection chartLegend = plot.getLegendItems();
                chartLegend.add(new LegendItem("Raw Data", null, null, null, horizontalLegend, rawDColor));
                plot.setFixedLegendItems(chartLegend);
                dataset.addSeries(rawDataTimeS);
                int thisSeries = 0;
                for (int i = 0; i < dataset.getSeries().size(); i++) {
                    if (dataset.getSeries().get(i) == rawDataTimeS) {thisSeries = i;} }
                renderer.setSeriesPaint(thisSeries, rawDColor); }
            if (plotInData) {
                Shape horizontalLegend = new Rectangle(15,1);
                LegendItemCollection chartLegend = plot.getLegendItems();
                chartLegend.add(new LegendItem("Interval Based Summary", null, null, null, horizontalLegend, inColor));
                plot.setFixedLegendItems(chartLegend);
                dataset.addSeries(inTimeS);
                int thisSeries = 0;
                for (int i = 0; i < dataset.getSeries().size(); i++) {
                    if (dataset.getSeries().get(i) == inTimeS) {
                        thisSeries = i; } }
                renderer.setSeriesPaint(thisSeries, inColor); }
            // Besides the DC series, the extremum and confirmation series are added only so their
            // x positions, as dataset x values, can be read by item number for the line
            // annotations.
            if (plotDCData) {
                Shape horizontalLegend = new Rectangle(15,1);
                LegendItemCollection chartLegend = plot.getLegendItems();
                chartLegend.add(new LegendItem("DC Events", null, null, null, horizontalLegend, DCColor));
                chartLegend.add(new LegendItem("Overshoots", null, null, null, horizontalLegend, overshootColor));
                plot.setFixedLegendItems(chartLegend);
                dataset.addSeries(DCTimeS);
                dataset.addSeries(dcEventSeries);
                dataset.addSeries(osEventSeries);
                int thisSeries = 0, thisDcSeries = 0, thisOsSeries = 0;
                for (int i = 0; i < dataset.getSeries().size(); i++) {
                    if (dataset.getSeries().get(i) == DCTimeS) {thisSeries = i;} }
                for (int i = 0; i < dataset.getSeries().size(); i++) {
                    if (dataset.getSeries().get(i) == dcEventSeries) {thisDcSeries = i;} }
                for (int i = 0; i < dataset.getSeries().size(); i++) {
                    if (dataset.getSeries().get(i) == osEventSeries) {thisOsSeries = i;} }
                // As in the index branch, the last extremum has no following overshoot, so both
                // loops stop one short.
                for (int i = 0; i < dcEventSeries.getItemCount()-1; i++) {
                    XYLineAnnotation DCEvents = new XYLineAnnotation
                            (dataset.getXValue(thisDcSeries, i),dataset.getYValue(thisDcSeries, i),
                            dataset.getXValue(thisOsSeries, i),dataset.getYValue(thisOsSeries, i),
                            new BasicStroke(1.0f), DCColor);
                    plot.addAnnotation(DCEvents); }
                // Each overshoot joins confirmation i to extremum i+1, read from the two helper
                // series.
                for (int i = 0; i < osEventSeries.getItemCount()-1; i++) {
                    XYLineAnnotation OvershootEvents = new XYLineAnnotation
                            (dataset.getXValue(thisOsSeries, i),dataset.getYValue(thisOsSeries, i),
                            dataset.getXValue(thisDcSeries, i+1),dataset.getYValue(thisDcSeries, i+1),
                            new BasicStroke(1.0f), overshootColor);
                    plot.addAnnotation(OvershootEvents); }
                // The confirmation series was added after the extremum series, so its index is
                // higher; removing it first keeps thisDcSeries pointing at the right series for
                // the second removal.
                dataset.removeSeries(thisOsSeries);
                dataset.removeSeries(thisDcSeries); }
            // Interval markers need date x values, so they are read from whichever series is
            // plotted and holds a point at every needed index.
            if (plotInInterval) {
                boolean isTheremeanPTimeS = false;
                for (int i = 0; i < dataset.getSeries().size(); i++) {
                    if (dataset.getSeries().get(i) == meanPTimeS) {isTheremeanPTimeS = true;} }
                // The mean line is added once and only when the raw-data and interval checkboxes
                // are both clear. Unlike the index branch, the DC checkbox does not block it.
                if (!isTheremeanPTimeS & !getRawData.isSelected() & !getInterval.isSelected()) {
                    dataset.addSeries(meanPTimeS);
                    for (int i = 0; i < dataset.getSeries().size(); i++) {
                        if (dataset.getSeries().get(i) == meanPTimeS) {
                            renderer.setSeriesPaint(i, meanPColor); }}}
                Shape line = new Rectangle(1,15);
                LegendItemCollection chartLegend = plot.getLegendItems();
                chartLegend.add(new LegendItem("Fixed Intervals", null, null, null, line, inColor));
                plot.setFixedLegendItems(chartLegend);
                // With only the interval series plotted, its item j is boundary j itself, so j is
                // used directly instead of in.get(j).
                if (!plotRawData & plotInData) {
                    int thisSeries = 0;
                    for (int i = 0; i < dataset.getSeries().size(); i++) {
                        if (dataset.getSeries().get(i) == inTimeS) {thisSeries = i;} }
                    for (int j = 0; j < in.size(); j++) {
                        ValueMarker m = new ValueMarker(dataset.getXValue(thisSeries, j));
                        m.setPaint(inColor);
                        plot.addDomainMarker(m); }
                } else if (!plotRawData & !plotInData & plotDCData) {
                    // The mean series has one item per row, so in.get(j) selects the row of each
                    // boundary.
                    int thisSeries = 0;
                    for (int i = 0; i < dataset.getSeries().size(); i++) {
                        if (dataset.getSeries().get(i) == meanPTimeS) {thisSeries = i;} }
                    for (int j = 0; j < in.size(); j++) {
                        ValueMarker m = new ValueMarker(dataset.getXValue(thisSeries, in.get(j)));
                        m.setPaint(inColor);
                        plot.addDomainMarker(m); }
                } else {
                    // The raw series has one item per row. If it is not plotted, thisSeries stays
                    // 0 and the first series in the dataset is used.
                    int thisSeries = 0;
                    for (int i = 0; i < dataset.getSeries().size(); i++) {
                        if (dataset.getSeries().get(i) == rawDataTimeS) {thisSeries = i;} }
                    for (int j = 0; j < in.size(); j++) {
                        ValueMarker m = new ValueMarker(dataset.getXValue(thisSeries, in.get(j)));
                        m.setPaint(inColor);
                        plot.addDomainMarker(m); }} }
            // Same series-choosing scheme as the interval markers, applied to the DC points.
            if (plotDCInterval) {
                boolean isTheremeanPTimeS = false;
                for (int i = 0; i < dataset.getSeries().size(); i++) {
                    if (dataset.getSeries().get(i) == meanPTimeS) {isTheremeanPTimeS = true;} }
                if (!isTheremeanPTimeS & !getRawData.isSelected() & !getDC.isSelected()) {
                    dataset.addSeries(meanPTimeS);
                    for (int i = 0; i < dataset.getSeries().size(); i++) {
                        if (dataset.getSeries().get(i) == meanPTimeS) {
                            renderer.setSeriesPaint(i, meanPColor);  } } }
                Shape line = new Rectangle(1,15);
                LegendItemCollection chartLegend = plot.getLegendItems();

                chartLegend.add(new LegendItem("DC Events", null, null, null, line, DCColor));
                chartLegend.add(new LegendItem("Extremums", null, null, null, line, overshootColor));
                plot.setFixedLegendItems(chartLegend);

                // Items of the DC series alternate like DC itself: even items are extrema, in the
                // overshoot colour, and odd items are confirmations, in red.
                if (!plotRawData & plotDCData) {
                    int thisSeries = 0;
                    for (int i = 0; i < dataset.getSeries().size(); i++) {
                        if (dataset.getSeries().get(i) == DCTimeS) {thisSeries = i;} }
                    for (int j = 0; j < DCTimeS.getItemCount(); j++) {
                        if (j%2 == 0) {
                        ValueMarker m = new ValueMarker(dataset.getXValue(thisSeries, j));
                        m.setPaint(overshootColor);
                        plot.addDomainMarker(m); } }
                    for (int j = 1; j < DCTimeS.getItemCount(); j++) {
                        if (j%2 != 0) {
                        ValueMarker m = new ValueMarker(dataset.getXValue(thisSeries, j));
                        m.setPaint(DCColor);
                        plot.addDomainMarker(m); } }
                } else if (!plotRawData & !plotDCData & plotInData) {
                    // With only the interval series plotted, the mean series supplies one x value
                    // per row so DC indices can be looked up.
                    int thisSeries = 0;
                    for (int i = 0; i < dataset.getSeries().size(); i++) {
                        if (dataset.getSeries().get(i) == meanPTimeS) {thisSeries = i;} }
                    for (int j = 0; j < DC.size(); j++) {
                        if (j%2 == 0) {
                        ValueMarker m = new ValueMarker(dataset.getXValue(thisSeries, DC.get(j)));
                        m.setPaint(overshootColor);
                        plot.addDomainMarker(m); } }
                    for (int j = 1; j < DC.size(); j++) {
                        if (j%2 != 0) {
                        ValueMarker m = new ValueMarker(dataset.getXValue(thisSeries, DC.get(j)));
                        m.setPaint(DCColor);
                        plot.addDomainMarker(m); } }
                } else {
                    // Looks up DC indices in the raw series. If the raw series is absent, index 0,
                    // the first series present, is used.
                    int thisSeries = 0;
                    for (int i = 0; i < dataset.getSeries().size(); i++) {
                        if (dataset.getSeries().get(i) == rawDataTimeS) {thisSeries = i;} }
                    // Both loops stop before the last DC entry, so it gets no marker.
                    for (int i = 0; i < DC.size()-1; i ++) {
                        if (i%2 == 0) {
                        ValueMarker m = new ValueMarker(dataset.getXValue(thisSeries, DC.get(i)));
                        m.setPaint(overshootColor);
                        plot.addDomainMarker(m);} }
                    for (int i = 1; i < DC.size()-1; i ++) {
                        if (i%2 != 0) {
                        ValueMarker m = new ValueMarker(dataset.getXValue(thisSeries, DC.get(i)));
                        m.setPaint(DCColor);
                        plot.addDomainMarker(m);} } } }
            // Opening the chart and refreshing the table and labels repeat the steps of the index
            // branch.
            ChartFrame curves = new ChartFrame("Plotting", chart);
            curves.setSize(800,600);
            RefineryUtilities.centerFrameOnScreen(curves);
            curves.setVisible(true);
            DCDatabaseLayer.thresholdValue = thresholdValue;
            DCDatabaseLayer.price = new ArrayList();
            DCDatabaseLayer.date = new ArrayList();
            try {
            jTable1.setModel(new TableModels());
            } catch (FileNotFoundException ex) {
                Logger.getLogger(DCFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
            giveInfoToPanel();
            } else {
                // Shown when the second date token lacks the chosen separator; only the OK button
                // closes it, and no chart is drawn.
                JFrame dateNotMatchError = new JFrame("Error");
                JButton ok = new JButton("OK");
                ok.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                dateNotMatchError.dispose(); } });
                JLabel message = new JLabel("Date type selected does not match the date structrue, please "
                        + "select 'none of the above' from file menu");
                dateNotMatchError.setLayout(new FlowLayout());
                dateNotMatchError.add(message);
                dateNotMatchError.add(ok);
                // Window width follows the message width plus 20 pixels so the text fits on one
                // line.
                dateNotMatchError.setSize(message.preferredSize().width+20,85);
                dateNotMatchError.setResizable(false);
                RefineryUtilities.centerFrameOnScreen(dateNotMatchError);
                dateNotMatchError.setVisible(true);
            }

        }}//GEN-LAST:event_plotActionPerformed


    /**
     * Ticking "Linked Intervals" sets autoIn, which makes the next Plot use as many intervals as
     * there are DC points.
     */
    private void autoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_autoActionPerformed
        // Event Defined: when link another jobs to the input interval number
        JCheckBox source = (JCheckBox)evt.getSource();
        if (source.isSelected())
        {autoIn = true;}
        else
        {autoIn = false;}
    }//GEN-LAST:event_autoActionPerformed

    /**
     * Ticking "Interval-based Summary" sets plotInData, which plots prices at the interval
     * boundaries as a series.
     */
    private void getIntervalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_getIntervalActionPerformed
        JCheckBox source = (JCheckBox)evt.getSource();
        if (source.isSelected())
        {plotInData = true;}
        else
        {plotInData = false;}
    }//GEN-LAST:event_getIntervalActionPerformed

    /**
     * Two steps: a small window asks for the date structure, and either of its buttons then opens
     * the file chooser. Nothing is loaded here; the next Plot or Output reads the chosen file.
     */
    private void selecFileActionPerformed(ActionEvent evt) {//GEN-FIRST:event_selecFileActionPerformed
        final JFrame dateStructure = new JFrame ("Please Select the Date Structure");
        final JButton know = new JButton();
        JButton dontKnow = new JButton();
        String [] knownDate = {"-Select a date type-","dd/mm/yyyy","dd/mm/yy",
        "dd-mm-yyyy","dd-mm-yy"};
        // The first entry is a prompt and matches none of the branches below, so choosing it
        // leaves OK disabled.
        JComboBox dateList = new JComboBox(knownDate);
        know.setText("OK");
        // OK stays disabled until a real date format is chosen, so isDateStructureKnown cannot be
        // set without a separator to go with it.
        know.setEnabled(false);
        dontKnow.setText("None of The above");
        dateList.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // The == tests work because getItem returns the same literal objects stored in
                // knownDate. A JComboBox fires DESELECTED for the old item before SELECTED for the
                // new one, so the new choice's settings are the ones left in place.
                if (e.getItem() == "dd/mm/yyyy") {
                    dateSplitter = "/";
                    isTwoDigitsYear = false;
                    know.setEnabled(true); }
                if (e.getItem() == "dd/mm/yy") {
                    dateSplitter = "/";
                    isTwoDigitsYear = true;
                    know.setEnabled(true); }
                if (e.getItem() == "dd-mm-yyyy") {
                    dateSplitter = "-";
                    isTwoDigitsYear = false;
                    know.setEnabled(true); }
                if (e.getItem() == "dd-mm-yy") {
                    dateSplitter = "-";
                    isTwoDigitsYear = true;
                    know.setEnabled(true); }
            }});
        // Saved before either button changes it, so a cancelled file chooser can restore it.
        wasDateStructureKnown = isDateStructureKnown;
        // OK marks the date structure as known, closes the window and then runs the file
        // selection.
        know.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                isDateSelectionFinished = true;
                isDateStructureKnown = true;
                dateStructure.dispose();
                if (isDateSelectionFinished) {
                // Clears DCDatabaseLayer's lists so the table rebuilt below starts from the newly
                // chosen file.
                DCDatabaseLayer.price = new ArrayList<>();
        DCDatabaseLayer.date = new ArrayList<>();
        FileNameExtensionFilter fileFilter = new
        FileNameExtensionFilter("CSV file", "csv");
        fc.setFileFilter(fileFilter);

        // Modal: the handler waits here until the user approves or cancels.
        int response = fc.showOpenDialog(null);
        // Captured so a rejected or cancelled choice can put the previous name back.
        String preFileName = fileName;
        // Once a .csv file is chosen, loadData reads from the file system instead of the bundled
        // resource.
        if (response == JFileChooser.APPROVE_OPTION) {
        String fileNameExtensionCheck = fc.getSelectedFile().toString().toLowerCase();
        // A file without the .csv ending keeps the previous file name and shows an error window.
        if (fileNameExtensionCheck.endsWith(".csv")) {
            // From now on loadData reads fileName from disk instead of the bundled resource
            // stream.
            isFirstTime = false;
            fileName = fc.getSelectedFile().toString();
            DCDatabaseLayer.fileName = fc.getSelectedFile().toString();
        } else {fileName = preFileName;
        // A rejected extension keeps the previous file in both places and shows an error window.
        DCDatabaseLayer.fileName = preFileName;
        final JFrame fileNameExtensionError = new JFrame("Error: File Type not Supported yet");
        final JLabel fileNameExtensionErrorMessage = new JLabel("The Current Version Supports .csv Files Only");
        JButton fileNameExtensionErrorOK = new JButton("OK");
        fileNameExtensionErrorOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            fileNameExtensionError.dispose(); } });

            fileNameExtensionError.setLayout(new FlowLayout());
            fileNameExtensionError.add(fileNameExtensionErrorMessage);
            fileNameExtensionError.add(fileNameExtensionErrorOK);
            fileNameExtensionError.setSize(fileNameExtensionErrorMessage.preferredSize().width+20,95);
            RefineryUtilities.centerFrameOnScreen(fileNameExtensionError);
            fileNameExtensionError.setVisible(true); }

        } else { fileName = preFileName;
        DCDatabaseLayer.fileName = preFileName;
        // On cancel, the flag set by the button is undone, so the earlier date choice still
        // applies to the earlier file.
        isDateStructureKnown = wasDateStructureKnown; }
        try {
            // The table is rebuilt whatever the outcome, and the label shows the file now in
            // effect.
            jTable1.setModel(new TableModels());
        } catch (FileNotFoundException ex) {
            Logger.getLogger(DCFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        fileSelected.setText(fileName); }}});
        // "None of The above" runs the same selection but marks the structure unknown, so Plot
        // uses row indices on the x axis.
        dontKnow.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                isDateSelectionFinished = true;
                isDateStructureKnown = false;
                dateStructure.dispose();
                if (isDateSelectionFinished) {
                DCDatabaseLayer.price = new ArrayList<>();
        DCDatabaseLayer.date = new ArrayList<>();
        FileNameExtensionFilter fileFilter = new
        FileNameExtensionFilter("CSV file", "csv");
        fc.setFileFilter(fileFilter);

        int response = fc.showOpenDialog(null);
        String preFileName = fileName;
        if (response == JFileChooser.APPROVE_OPTION) {
        String fileNameExtensionCheck = fc.getSelectedFile().toString().toLowerCase();
        if (fileNameExtensionCheck.endsWith(".csv")) {
            isFirstTime = false;
            fileName = fc.getSelectedFile().toString();
            DCDatabaseLayer.fileName = fc.getSelectedFile().toString();
        } else {fileName = preFileName;
        DCDatabaseLayer.fileName = preFileName;
        final JFrame fileNameExtensionError = new JFrame("Error: File Type not Supported yet");
        final JLabel fileNameExtensionErrorMessage = new JLabel("The Current Version Supports .csv Files Only");
        JButton fileNameExtensionErrorOK = new JButton("OK");
        fileNameExtensionErrorOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            fileNameExtensionError.dispose(); } });

            fileNameExtensionError.setLayout(new FlowLayout());
            fileNameExtensionError.add(fileNameExtensionErrorMessage);
            fileNameExtensionError.add(fileNameExtensionErrorOK);
            fileNameExtensionError.setSize(fileNameExtensionErrorMessage.preferredSize().width+20,95);
            RefineryUtilities.centerFrameOnScreen(fileNameExtensionError);
            fileNameExtensionError.setVisible(true); }

        } else { fileName = preFileName;
        DCDatabaseLayer.fileName = preFileName;
        isDateStructureKnown = wasDateStructureKnown; }
        try {
            jTable1.setModel(new TableModels());
        } catch (FileNotFoundException ex) {
            Logger.getLogger(DCFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        fileSelected.setText(fileName); }}});
        // Only three components sit in the 270 by 96 window, laid out left to right by FlowLayout.
        dateStructure.setSize(270,96);
        dateStructure.setResizable(false);
        dateStructure.setLayout(new FlowLayout());
        dateStructure.add(dateList);
        dateStructure.getContentPane().add(know);
        dateStructure.getContentPane().add(dontKnow);
        RefineryUtilities.centerFrameOnScreen(dateStructure);
        dateStructure.setVisible(true);

    }//GEN-LAST:event_selecFileActionPerformed

    /**
     * Starts the animated demo after asking whether to use the bundled demo data or the file
     * already chosen.
     */
    private void demoButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_demoButtonActionPerformed
        // The demo always uses a 5% threshold, whatever the threshold field says.
        thresholdValue = .05;

        // Replaced because findDCs appends to DC; demo reads DC from index 0.
        DC = new ArrayList<Integer>();
        in = new ArrayList<Integer>();
        // The demo starts by showing points 0 and 1 and the first DC pair. Closing a demo window
        // resets these counters to the same values.
        manyTimes = 1;
        DCTimes = 1;

        demoData2 = new XYSeries("Price (Raw Data)");
        final JFrame dataSelection = new JFrame("Data Selection");
        JLabel dataSelectionLabel = new JLabel("Do you wish to use the data loaded or defualt demo data?");
        JButton defaultData = new JButton("Use defualt (recommended)");
        defaultData.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // loadData reads inputStr only while isFirstTime is true, so the flag is forced on
                // to load the demo resource and put back afterwards.
                boolean wasFirstTime = isFirstTime;
                isFirstTime = true;
                // Points the shared stream at the demo data just for this load.
                inputStr = Main.class.getResourceAsStream("/DemoData.csv");
                dataSelection.dispose();
                price = new ArrayList<Double>();
                try {
                    loadData();
                } catch (FileNotFoundException ex) {
                    Logger.getLogger(DCFrame.class.getName()).log(Level.SEVERE, null, ex);
                }
                demo();
                // Reopens the main resource so a later Plot that still reads the bundled data gets
                // a fresh stream.
                inputStr = Main.class.getResourceAsStream("/UKX2007-2013.csv");
                // The flag is only set back to false; if it was already true it stays true.
                if (!wasFirstTime) {isFirstTime = false;}
            }
        });
        JButton dataLoaded = new JButton("Use data loaded");
        dataLoaded.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)  {
                // Using loaded data requires a chosen file; otherwise loadData would have no file
                // name to open, and a message window is shown instead.
                if (!isFirstTime) {
                dataSelection.dispose();
                price = new ArrayList<Double>();
                try {
                    loadData();
                } catch (FileNotFoundException ex) {
                    Logger.getLogger(DCFrame.class.getName()).log(Level.SEVERE, null, ex);
                    return;
                }
                demo();
                } else {
                    JFrame chooseAFileError = new JFrame("No file loaded");
                    JLabel chooseAFileErrorMsg = new JLabel("Please Load a File!");
                    chooseAFileError.add(chooseAFileErrorMsg);
                    chooseAFileError.setSize(300,60);
                    chooseAFileError.setResizable(false);
                    chooseAFileError.setLayout(new FlowLayout());
                    RefineryUtilities.centerFrameOnScreen(chooseAFileError);
                    chooseAFileError.setVisible(true);
                }
            } });
        dataSelection.setLayout(new FlowLayout());
        dataSelection.add(dataSelectionLabel);
        dataSelection.add(defaultData);
        dataSelection.add(dataLoaded);
        dataSelection.setSize(400,100);
        dataSelection.setResizable(false);
        RefineryUtilities.centerFrameOnScreen(dataSelection);
        dataSelection.setVisible(true);
    }//GEN-LAST:event_demoButtonActionPerformed

    private void outputButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_outputButtonActionPerformed
        // Output reloads and recomputes exactly as Plot does up to findDCs, because it needs only
        // prices, dates and the DC lists.
        thresholdValue = Double.parseDouble(threshold.getText());DC = new ArrayList<Integer>();dcEvents = new ArrayList<Integer>();
        osEvents = new ArrayList<Integer>();
        in = new ArrayList<Integer>();
        price = new ArrayList<Double>();
        date = new ArrayList<String>();

        // As in Plot, the bundled stream is reopened because the last load closed it.
        if (isFirstTime) {
            inputStr = Main.class.getResourceAsStream("/UKX2007-2013.csv"); }

        try {
            loadData();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(DCFrame.class.getName()).log(Level.SEVERE, null, ex);
            return;}
        dataLength = price.size();

        // Interval points are not needed for the export, so findIns is not called.
        findDCs();
        // HSSFWorkbook writes the older binary .xls format.
        Workbook workbook = new HSSFWorkbook();
        Sheet sheet = workbook.createSheet("Results");

        // One row per price: column 0 the date text, column 1 the price, column 2 a DC or
        // overshoot label when that row has one.
        for (int i = 0; i < price.size(); i++) {
             Row row = sheet.createRow(i);
             for (int j = 0; j < 3; j++) {
                Cell cell = row.createCell(j);
                if (j == 0) {
                    cell.setCellValue(date.get(i)); }
                if (j == 1) {
                    cell.setCellValue(price.get(i)); }
                if (j == 2) {
                    // Labels take the form "dc (up)", "os (down)" or, when a row is both a
                    // confirmation and an extremum, "os (down) & dc (up)".
                    String trend = "N/A", event = "N/A";

                    // The last dcEvents entry has no k + 1, so it is compared with k - 1 instead:
                    // below the previous extremum, it is a low and the DC goes up.
                    for (int k = 0; k < dcEvents.size(); k++) {
                        if (dcEvents.get(k) == i) {
                            // For any extremum but the last, the trend comes from the next
                            // extremum: lower than it means a low, so "up". Reaching this needs at
                            // least two entries in dcEvents.
                            if (i <= dcEvents.get(dcEvents.size()-2)) {
                                if (price.get(dcEvents.get(k)) < price.get(dcEvents.get(k+1))) {
                                    trend = "up"; }
                                else if (price.get(dcEvents.get(k)) > price.get(dcEvents.get(k+1))) {
                                    trend = "down"; }
                            } else if (i == dcEvents.get(dcEvents.size()-1)) {
                                // Equal prices set neither branch, so the trend stays "N/A".
                                if (price.get(dcEvents.get(k)) < price.get(dcEvents.get(k-1))) {
                                    trend = "up"; }
                                else if (price.get(dcEvents.get(k)) > price.get(dcEvents.get(k-1))) {
                                    trend = "down"; } }
                            event = "dc ("+trend+")";}}

                    // dcEvents is scanned first, so when both lists contain the row, the os text
                    // is put in front of the dc text.
                    for (int k = 0; k < osEvents.size(); k++) {
                        if (osEvents.get(k) == i) {
                                // A confirmation's trend compares its price with the row before
                                // it: 95 after 97 gives "os (down)". A confirmation at row 0 would
                                // look up row -1.
                                if (price.get(osEvents.get(k)) < price.get(osEvents.get(k)-1)) {
                                    trend = "down"; }
                                else if (price.get(osEvents.get(k)) > price.get(osEvents.get(k)-1)) {
                                    trend = "up"; }
                            if(!"N/A".equals(event)) {
                                event = "os ("+trend+")"+" & "+event;
                            } else {event ="os ("+trend+")";} }}

                    // Rows without an event keep column 2 created but empty.
                    if(!"N/A".equals(event)) {
                        cell.setCellValue(event); }}
             }
        }
        // Writes new.xls into the working directory, replacing any file of that name. Failures are
        // only printed to the error stream.
        try {
            //Write the workbook in file system
            FileOutputStream out = new FileOutputStream("new.xls");
            // The workbook is built fully in memory and written in one call.
            workbook.write(out);
            out.close();
            System.out.println("Excel written successfully..");
        } catch (FileNotFoundException e) {
           e.printStackTrace();
        } catch (IOException e) {
           e.printStackTrace();
        }
    }//GEN-LAST:event_outputButtonActionPerformed

    /**
     * @param args the command line arguments
     * @throws java.io.FileNotFoundException
     */
    public static void main(String args[]) throws FileNotFoundException {

                /* Create and display the form */
                java.awt.EventQueue.invokeLater(new Runnable() {
            // The frame is created on the event dispatch thread, as Swing requires.
            public void run() {
                try {
                    // The constructor can throw FileNotFoundException from building TableModels;
                    // it is logged and no window appears.
                    new DCFrame().setVisible(true);
                } catch (FileNotFoundException ex) {
                    Logger.getLogger(DCFrame.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });
    }

    public static int getADC() {

        DCTimes++;

        if (DCTimes == DC.size() - 1) {DCTimer.stop();}

            return DC.get(DCTimes);

    }

    /**
     * Reads alternating date,price tokens split on commas or newlines. Tokens 0, 2, 4 and so on
     * become dates, and tokens 1, 3, 5 and so on become prices. A header row or an odd number of
     * tokens shifts every pair. The lists price and date are appended to, not replaced; Plot and
     * Output reset both first.
     */
    public static void loadData()
    throws FileNotFoundException {

        // Called only with price and date already assigned, by Plot, Output and the demo.
        Scanner input;

        // Chooses the bundled stream or the chosen file; a missing file throws
        // FileNotFoundException to the caller.
        if (isFirstTime)
        {input = new Scanner(inputStr);}
        else
        {input = new Scanner(new FileInputStream(fileName));}
        // Commas and line feeds both separate tokens, so every field alternates date, price. A
        // carriage return left by Windows line endings stays on the token until the trim below:
        // "123.4\r" becomes "123.4".
        input = input.useDelimiter("," + "|" + "\\n");
        ArrayList<String> data = new ArrayList<String>();
        while(input.hasNext())
        {data.add(input.next().trim());}
        input.close();

        // Parses odd tokens as prices; any non-numeric text there throws NumberFormatException,
        // which the callers do not catch.
        for (int i = 1; i < data.size(); i += 2)
        {
             price.add(Double.parseDouble(data.get(i)));
        }

        // A trailing date without a price leaves date one entry longer than price.
        for (int i = 0; i < data.size(); i += 2)
        {
             date.add(data.get(i));
        }
    }

    /**
     * Finds directional changes with threshold thresholdValue. Starting from the end of the first
     * price run, it tracks the extreme price of the current trend and records a pair of indices
     * each time price moves the threshold away from it. It appends to DC, dcEvents and osEvents,
     * so callers must reset them first.
     */
    public static void findDCs() {

        double t = thresholdValue;
        int i = 0;
        int firstExtremumIndex = 0;
        int previousTrend = 0;

        // Skips equal neighbours until the price first moves, then follows that run to its end.
        // For prices 10, 10, 9, 8, 9: i moves to 1, the run falls from index 1 to 3, so the first
        // extremum is index 3 (price 8) and the trend is -1.
        for (; i < price.size();) // initial trend. If the inital trend is unkown, find the first DC.
        {
            // If the price never changes, or the first run lasts to the final price, price.get(i +
            // 1) or price.get(j + 1) goes past the end and throws IndexOutOfBoundsException.
            if (price.get(i + 1) < price.get(i))
            {
                int j = i; // record initial trend
                // The empty loop body is intended: j advances while each next price is still
                // lower.
                for(; price.get(j + 1) < price.get(j); j++){}
                firstExtremumIndex = j;
                previousTrend = -1;
                break;//break the loop after the first exteremum found
            }

            else if (price.get(i+1) > price.get(i))
            {
                int j = i; // record initial trend
                for (; price.get(j + 1) > price.get(j); j++){}
                firstExtremumIndex = j;
                previousTrend = +1;
                break;
            }
            else {i++; }
        }

        // The current extremum starts at the end of the first run and moves as the trend
        // continues.
        int currentExtremumIndex = firstExtremumIndex;
        ArrayList<Integer> trends = new ArrayList<Integer>();
        trends.add(previousTrend);

        // The inner loops move cursor themselves. The outer increment only matters once an inner
        // loop has run to the end, which then ends this loop.
        for (int cursor = 0; cursor < price.size(); cursor++)
        {
            // Cases are entered by the current trend. After a down-case break, control falls into
            // the up case. After an up-case break, the next outer pass enters the down case, and
            // each case resets cursor to just after the new extremum.
            switch (previousTrend) {

                case -1: // going down case

                // Falling trend: the lowest price so far is the extremum, and ties move it to the
                // later index.
                for (cursor = currentExtremumIndex+1; cursor < price.size(); cursor++)
                {
                    // Confirms an upward change when the rise from the low reaches t. With t =
                    // 0.05 and a low of 100, a price of 105 gives 0.05 >= 0.05 and confirms.
                    if (((price.get(cursor) - price.get(currentExtremumIndex)) / price
                        .get(currentExtremumIndex)) >= t)
                    {
                        // Each change adds two entries to DC, the extremum then the confirmation,
                        // keeping extrema at even positions.
                        DC.add(currentExtremumIndex);
                        dcEvents.add(currentExtremumIndex);
                        DC.add(cursor);
                        osEvents.add(cursor);
                        previousTrend = +1;
                        trends.add(previousTrend);
                        // The search for the next high starts at the confirmation point, so the
                        // next extremum index is never below this one; it is equal when the price
                        // turns at once.
                        currentExtremumIndex = cursor;
                        break;
                    }
                    else {
                        // Extends the low while prices keep falling or repeat it; higher prices
                        // below the threshold leave it unchanged.
                        if (price.get(cursor) <= price.get(currentExtremumIndex)) {
                            currentExtremumIndex = cursor; }
                        else if ((price.get(cursor) > price.get(currentExtremumIndex))
                                | ((price.get(cursor) - price.get(currentExtremumIndex))
                                / price.get(currentExtremumIndex)) < t) {}
                    }
                }
                // no break: continues with the going up case

                case 1: // going up case

                // Rising trend, mirror of the case above: it tracks the highest price and confirms
                // a downward change.
                for (cursor = currentExtremumIndex+1; cursor < price.size(); cursor++)
                {

                    // With a high of 200 and t = 0.05, a price of 190 gives -0.05 <= -0.05 and
                    // confirms.
                    if (((price.get(cursor) - price.get(currentExtremumIndex)) / price
                            .get(currentExtremumIndex)) <= -t)
                    {
                        DC.add(currentExtremumIndex);
                        dcEvents.add(currentExtremumIndex);
                        DC.add(cursor);
                        osEvents.add(cursor);
                        previousTrend = -1;
                        trends.add(previousTrend);
                        currentExtremumIndex = cursor;
            break;
                    } else {

                        // >= moves the high to the latest of equal prices, like <= in the falling
                        // case.
                        if (price.get(cursor) >= price.get(currentExtremumIndex)) { currentExtremumIndex = cursor; }
                        else if ((price.get(cursor) < price.get(currentExtremumIndex))
                                | ((price.get(cursor) - price.get(currentExtremumIndex))
                                / price.get(currentExtremumIndex)) > -t) {}
                    }
                }
            }

        }

        // Extremes over every DC entry except the last. With no DC entries they stay at the
        // infinities.
        maxDCReached = Double.NEGATIVE_INFINITY;
        for (i = 0; i < DC.size() - 1; i++) {
            if (price.get(DC.get(i)) > maxDCReached) {
                maxDCReached = price.get(DC.get(i)); } }

        minDCReached = Double.POSITIVE_INFINITY;
        for (i = 0; i < DC.size() - 1; i++) {
            if (price.get(DC.get(i)) < minDCReached) {
                minDCReached = price.get(DC.get(i)); } }

    }


    /**
     * Computes intervalLength as the length divided by the count, plus the remainder divided by
     * 10·e^d, where d is the number of characters in the remainder's text. In linked mode the
     * division is integer: 1500 prices and 46 DC points give 32 plus 28 / (10·e^2) ≈ 32.379.
     */
    public static void calculateInLength() {
        if (autoIn) {
            // Integer division by DC.size(); with no DC points this throws ArithmeticException.
            String digits = "" + (dataLength % DC.size());
            intervalLength = ((dataLength / DC.size())) + ((dataLength % DC.size())/(10 * Math.exp(digits.length()))); }
        else if (!autoIn) {
            // Here the remainder is a double, so its text includes ".0". For 1510 prices and 20
            // intervals, 10.0 has four characters, giving 75.5 + 10 / (10·e^4) ≈ 75.518.
            String digits = "" + (dataLength % intervalNumber);
            intervalLength = ((dataLength / intervalNumber)) + ((dataLength % intervalNumber)/(10 * Math.exp(digits.length()))); }
    }

    /**
     * Builds the in list of interval boundaries as round(i · intervalLength), then records the
     * highest and lowest price among them. Depends on intervalLength from calculateInLength and on
     * price being loaded.
     */
    public static void findIns() {

        if (autoIn) {

            // Linked mode makes one boundary per DC point. With a length of 32.379 the first
            // boundaries are 0, 32 and 65.
            for (int i = 0; i < DC.size(); i++) {

                    // Math.round gives a long, narrowed to int, which is safe for any list index.
                    in.add((int)(Math.round(i * intervalLength)));
                    if (i >= 1) {
                        if (in.get(i) == in.get(i-1)) {}
                    }
            }

            for (int i = 0; i < in.size(); i++) {

                }
        }

            if (!autoIn) {

                // The loop runs intervalNumber times, starting from 0. With 1500 prices and 20
                // intervals of 75.0, the boundaries are 0, 75, and so on up to 1425.
                for (int i = 0; i < intervalNumber; i++) {

                        in.add((int)(Math.round(i * intervalLength)));
                }
            }

        // A boundary at or past price.size() has no price, so it is removed. The min and max
        // loops below skip the last boundary.
        while (in.get(in.size() - 1) >= price.size()) {in.remove(in.size() - 1);}

        // As in findDCs, the last boundary is left out of the min and max.
        maxInReached = Double.NEGATIVE_INFINITY;
        for (int i = 0; i < in.size() - 1; i++) {
            if (price.get(in.get(i)) > maxInReached) {
                maxInReached = price.get(in.get(i)); } }

        minInReached = Double.POSITIVE_INFINITY;
        for (int i = 0; i < in.size() - 1; i++) {
            if (price.get(in.get(i)) < minInReached) {
                minInReached = price.get(in.get(i)); } }

    }

    /**
     * Called by the 1 ms demo timer. It advances manyTimes, prints it, and returns that price for
     * the timer to add to the chart.
     */
    public static double getAPrice() {

        manyTimes++;
        // Writes the running count to standard output on every tick.
        System.out.println(manyTimes);
        // When the last price is reached, phase 1 ends: the timer stops and the button is rewired
        // to the DC animation.
        if (manyTimes >= (price.size()-1)) {

                    timer.stop();

                    run.setEnabled(false);
                    // The button keeps its instruction text, which is not STOP, so the first DCRun
                    // click takes its start branch.
                    run.removeActionListener(priceRun);
                    run.addActionListener(DCRun);
                    run.setText("Now Click Me to Show the Basic Structure of the First Directional Change Event");
                    run.setEnabled(true);


                    demoFrame.setTitle("What are Directional Changes? (Phase 1: Price Movements - Finished)");
                    demoChart2.setTitle("Price Movement Demostration is Finished, Please Click the Button at the Bottom to Coutinue");
                }

        // Reads the index just advanced, so the value matches the x position manyTimes the timer
        // passes.
        return price.get(manyTimes);

    }

    /**
     * Builds the demo window, its two timers and the three button listeners, then starts phase 1
     * at once. It assumes manyTimes and DCTimes are 1, as set by the demo button and by closing an
     * earlier demo window.
     */
    public static void demo() {

        dataLength = price.size();

        // DC points are computed up front with the demo's 5% threshold, so every later phase only
        // reads DC.
        findDCs();

        // The chart starts with points 0 to manyTimes; the timer adds the rest.
        demoData2 = new XYSeries("Price (Raw Data)");
        for (int i = 0; i < (manyTimes + 1); i++) {

                demoData2.add(i, price.get(i));
        }

        // Only the raw series is in the dataset, so it is series 0 for the renderer.
        demoDataCollection2 = new XYSeriesCollection(demoData2);
        demoChart2 = ChartFactory.createTimeSeriesChart("Price Movements","Physical Time","Price",
        demoDataCollection2,true,true,false);

                XYPlot plot = demoChart2.getXYPlot();

                // get a reference to the plot for further customisation...
                XYItemRenderer seriesRender = plot.getRenderer();

                // Series 0 takes the raw-data colour.
                seriesRender.setSeriesPaint(0, rawDColor);

        ChartPanel demoPane = new ChartPanel(demoChart2);
        demoFrame = new JFrame("What are Directional Changes? (Phase 1: Price Movements) " +
        "Data loaded: " + fileName);
        demoFrame.add(demoPane);
        demoFrame.setSize(800, 600);
        demoFrame.setVisible(true);
        // run, both timers and the listeners are static and outlive this window, so closing it
        // must stop the timers and detach every listener. Otherwise the next demo's button would
        // fire old listeners too.
        demoFrame.addWindowListener(new WindowListener() {
             public void windowOpened(WindowEvent e) {}
             // Closing also resets DC, the counters and the series so a new demo starts from the
             // first point.
             public void windowClosing (WindowEvent e) {
                timer.stop();
                DCTimer.stop();
                DC = new ArrayList<Integer>();
                in = new ArrayList<Integer>();
                manyTimes = 1;
                DCTimes = 1;
                demoData2 = new XYSeries("Price (Raw Data)");
                // Removing a listener that is not registered does nothing, so all three can be
                // removed whatever the phase.
                run.removeActionListener(priceRun);
                run.removeActionListener(DCRun);
                run.removeActionListener(structureIntroRun);}
             public void windowClosed(WindowEvent e) {
                timer.stop();
                DCTimer.stop();
                DC = new ArrayList<Integer>();
                in = new ArrayList<Integer>();
                manyTimes = 1;
                DCTimes = 1;
                demoData2 = new XYSeries("Price (Raw Data)");}
             public void windowIconified(WindowEvent e) {}
             public void windowDeiconified(WindowEvent e) {}
             public void windowActivated(WindowEvent e) {}
             public void windowDeactivated(WindowEvent e) {}});
        RefineryUtilities.centerFrameOnScreen(demoFrame);
        // A 1 ms delay makes the price series draw almost continuously; every tick adds one point.
        timer = new Timer(1, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                        // Java evaluates manyTimes + 1 before getAPrice runs. Since getAPrice then
                        // adds one to manyTimes, the x value and the returned price refer to the
                        // same index.
                        demoData2.add(manyTimes + 1, getAPrice());
                        demoFrame.repaint();
            } });

        demoDCData2 = new XYSeries("DC Data");
        for (int i = 0; i < (DCTimes + 1); i++) {

                demoDCData2.add(DC.get(i), price.get(DC.get(i)));
        }

        // Each tick reveals one more DC segment. The first tick instead draws the whole first DC
        // event, its overshoot and a highlight, then pauses for the step-by-step phases.
        DCTimer = new Timer(500, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            // Segments are drawn up to the second-to-last DC entry; after that the timer stops and
            // the button is disabled.
            if (DCTimes < DC.size()-1) {

                // At DCTimes 1 the loops draw DC[0] to DC[1] as the DC event and DC[1] to DC[2] as
                // the overshoot.
                if (DCTimes == 1) {
                for (int i = 0; i < DCTimes; i = i + 2) {
                    XYLineAnnotation DCEvents = new XYLineAnnotation(DC.get(i), price.get(DC.get(i)),
                    DC.get(i+1), price.get(DC.get(i+1)), new BasicStroke(1.0f), DCColor);
                    plot.addAnnotation(DCEvents);}
                // The overshoot needs DC.get(i + 1), so this assumes at least three DC entries.
                for (int i = 1; i < DCTimes+1; i = i + 2) {

                    XYLineAnnotation OvershootEvents = new XYLineAnnotation(DC.get(i), price.get(DC.get(i)),
                    DC.get(i+1), price.get(DC.get(i+1)), new BasicStroke(1.0f), overshootColor);
                    plot.addAnnotation(OvershootEvents); }

                Shape horizontalLegend = new Rectangle(15,1);
                LegendItemCollection chartLegend = plot.getLegendItems();

                chartLegend.add(new LegendItem("DC Events", null, null, null, horizontalLegend, DCColor));
                chartLegend.add(new LegendItem("Overshoots", null, null, null, horizontalLegend, overshootColor));
                plot.setFixedLegendItems(chartLegend);


                // The rectangle spans x from DC[0] to DC[2] and y from the lower to the higher of
                // their prices. For prices 100 and 110 its origin is at 100 with a height of 10.
                if (price.get(DC.get(DCTimes+1)) > price.get(DC.get(DCTimes-1))) {
        highLight = new XYShapeAnnotation(new Rectangle2D.Double(DC.get(DCTimes-1),
        price.get(DC.get(DCTimes-1)),(DC.get(DCTimes+1) - DC.get(DCTimes-1)),
        Math.abs(price.get(DC.get(DCTimes+1)) - price.get(DC.get(DCTimes-1)))));
    } else {
        highLight = new XYShapeAnnotation(new Rectangle2D.Double(DC.get(DCTimes-1),
        price.get(DC.get(DCTimes+1)),(DC.get(DCTimes+1) - DC.get(DCTimes-1)),
        Math.abs(price.get(DC.get(DCTimes-1)) - price.get(DC.get(DCTimes+1)))));
    }

    // Kept in highLight so phase 3 can remove exactly this annotation.
    plot.addAnnotation(highLight);

                demoFrame.setTitle("What are Directional Changes? (Phase 2: Basic Structure of a" +
                        " Directional Change Event) Threshold: " + thresholdValue);
                demoChart2.setTitle("Directional Change Introduction (You can drag & select " +
                "(from top left to bottom right) to zoom in. (And from bottom right to top left " +
                "to zoom out). When you are ready, click the button at the bottom)");

                // The timer pauses after the first structure; structureIntroRun takes over the
                // button until phase 7 restarts it.
                DCTimer.stop();

                run.setEnabled(false);
                run.setText("Start");
                run.removeActionListener(DCRun);
                // The text "Mark the First Data" is not STOP, but structureIntroRun ignores the
                // command and steps by its own counter.
                run.addActionListener(structureIntroRun);
                run.setText("Mark the First Data");
                // DCTimes advances after the first structure is drawn, so the next tick starts
                // with the segment ending at DC[3].
                run.setEnabled(true); } DCTimes++; } else {
                DCTimer.stop();
                run.setText("Finished");
                run.setEnabled(false);
                run.removeActionListener(DCRun);

                demoChart2.setTitle("The red lines are called DC events, cyan lines indicate overshoots"); }

                // From DCTimes 3 on, each tick draws the segment from DC[DCTimes-1] to DC[DCTimes]
                // and marks its end. An even DCTimes ends at an extremum, so it is an overshoot;
                // an odd one ends at a confirmation, so it is a DC event.
                if (DCTimes>2) {
                    ValueMarker m = new ValueMarker(DC.get(DCTimes));
                    // For DCTimes 4 the segment runs from DC[3], a confirmation, to DC[4], an
                    // extremum, and is drawn in the overshoot colour.
                    if (DCTimes%2 == 0) {
                        XYLineAnnotation OvershootEvents = new XYLineAnnotation(DC.get(DCTimes-1),
                        price.get(DC.get(DCTimes-1)), DC.get(DCTimes), price.get(DC.get(DCTimes)),
                        new BasicStroke(1.0f), overshootColor);
                        plot.addAnnotation(OvershootEvents);
                        m.setPaint(overshootColor); } else {
                        XYLineAnnotation DCEvents = new XYLineAnnotation(DC.get(DCTimes-1),
                        price.get(DC.get(DCTimes-1)), DC.get(DCTimes), price.get(DC.get(DCTimes)),
                        new BasicStroke(1.0f), DCColor);
                        plot.addAnnotation(DCEvents);
                        m.setPaint(DCColor); }
                    plot.addDomainMarker(m); }

                demoFrame.repaint(); }} );

        // Pauses or resumes the price timer. The command is the button text, so a button reading
        // STOP is running and a click stops it.
        priceRun = new ActionListener()  {
            public void actionPerformed(ActionEvent e)  {
                String cmd = e.getActionCommand();

              // Clicking while the button reads STOP stops the timer and shows Start; any other
              // text starts or resumes it.
              if (STOP.equals(cmd)) {
                timer.stop();
                run.setText(START);
              } else {
                timer.start();
                run.setText(STOP); } } };

        // Rewired at every demo start; closing the previous demo window removed any older
        // listeners.
        run.addActionListener(priceRun);
        run.setText(STOP);
        run.setEnabled(true);

        // Same pause-and-resume scheme as priceRun, for the DC timer. It is attached once phase 1
        // finishes.
        DCRun = new ActionListener()  {
            public void actionPerformed(ActionEvent e)  {
                String cmd = e.getActionCommand();
              if (STOP.equals(cmd)) {
                DCTimer.stop();
                run.setText(START);
              } else {
                DCTimer.start();
                run.setText(STOP); } } };

                // Steps through phases 3 to 7, one per click, then hands the button back to DCRun.
                // Its markers are created here while DCTimes is 1, so they refer to DC[0], DC[1]
                // and DC[2].
                structureIntroRun = new ActionListener() {
                    // Click counter choosing the phase; it only ever increases.
                    private int i = 0;
                    // The marker at x = 0 flags the first price as the reference point.
                    ValueMarker firstData = new ValueMarker(0);
                    ValueMarker firstExtremum = new ValueMarker(DC.get(DCTimes-1));
                    ValueMarker firstExtremumRangeValue = new ValueMarker(price.get(DC.get(DCTimes-1)));
                    ValueMarker firstDC = new ValueMarker(DC.get(DCTimes));
                    ValueMarker firstDCRangeValue = new ValueMarker(price.get(DC.get(DCTimes)));
                    ValueMarker secondExtremum = new ValueMarker(DC.get(DCTimes+1));
                    public void actionPerformed(ActionEvent e) {
                        // Phase 3: removes the first-structure highlight and marks the first
                        // price.
                        if (i == 0) {

                            demoFrame.setTitle("What are Directional Changes? (Phase 3: The first " +
                                    "data available is used as a reference point)");
                            demoChart2.setTitle("(The first data available is used as a " +
                            "reference point to look for the first DC event)");
                            // Removing highLight clears the rectangle drawn by the DC timer's
                            // first tick.
                            plot.removeAnnotation(highLight);
                            firstData.setPaint(inColor);
                            firstData.setLabel("First data");
                            firstData.setLabelTextAnchor(TextAnchor.TOP_LEFT);
                            firstData.setLabelPaint(inColor);
                            plot.addDomainMarker(firstData);
                            run.setText("Mark the First DC Starting Point"); }
                        if (i == 1) {

                            demoFrame.setTitle("What are Directional Changes? (Phase 4: Showing " +
                                    "First DC Starting Point)");
                            String isHigherOrLower = new String();
                            String isUpOrDownExpected = new String();
                            // A first extremum above the first price is a local maximum, so a
                            // downward change is expected next.
                            if (price.get(DC.get(0)) > price.get(0)) {
                                isHigherOrLower = "a local MAXIMUM";
                                isUpOrDownExpected = "a DOWNWARD"; }
                            else {
                                isHigherOrLower = "a local MINIMUM";
                                isUpOrDownExpected = "an UPWARD"; }
                            demoChart2.setTitle("(At " + isHigherOrLower + ", " + isUpOrDownExpected + " Directional change is expected)");
                            firstData.setLabel("");
                            firstExtremum.setLabel("First DC Starting Point");
                            firstExtremum.setLabelTextAnchor(TextAnchor.TOP_LEFT);
                            firstExtremum.setLabelPaint(overshootColor);
                            firstExtremum.setPaint(overshootColor);
                            firstExtremumRangeValue.setLabel("p1: " + price.get(DC.get(0)));
                            firstExtremumRangeValue.setLabelTextAnchor(TextAnchor.BASELINE_LEFT);
                            firstExtremumRangeValue.setLabelPaint(overshootColor);
                            firstExtremumRangeValue.setPaint(overshootColor);
                            plot.addDomainMarker(firstExtremum);
                            plot.addRangeMarker(firstExtremumRangeValue);
                            run.setText("Mark the First Directional Change Event"); }
                        // Phase 5: labels the first confirmation p2 and states the move from p1 to
                        // p2.
                        if (i == 2) {

                            demoFrame.setTitle("What are Directional Changes? (Phase 5: " +
                                    "A Directional Change event happens when the price's " +
                                    "change reaching the threshold - " + (thresholdValue*100) + "%)");
                            String isHigherOrLower = new String();
                            String goesUpOrDown = new String();
                            String aSecondDC = new String();
                            if (price.get(DC.get(0)) > price.get(0)) {
                                isHigherOrLower = "a local MAXIMUM";
                                goesUpOrDown = "DOWN";
                                aSecondDC = "UP"; }
                            else {
                                isHigherOrLower = "a local MINIMUM";
                                goesUpOrDown = "UP";
                                aSecondDC = "DOWN";}
                            demoChart2.setTitle("(Because p1 is " + isHigherOrLower + ", the first " +
                            "Directinal Change event happens when price goes " + goesUpOrDown +
                            " by " + thresholdValue*100 + "% from p1: " + price.get(DC.get(0)) +
                            ", to p2: " + price.get(DC.get(1)) + ". Now, a second Directional Change event will take" +
                            " place when the price goes " + aSecondDC + " by " + thresholdValue*100 +
                            "% )");
                            firstExtremum.setLabel("");
                            firstDC.setLabel("First Directional Change Event Confirmation");
                            firstDC.setLabelTextAnchor(TextAnchor.TOP_LEFT);
                            firstDC.setLabelPaint(DCColor);
                            firstDC.setPaint(DCColor);
                            String higherOrLower;
                            // The wording follows the direction of the confirmed move, comparing
                            // p2 with p1.
                            if (price.get(DC.get(1)) > price.get(DC.get(0))) {
                                higherOrLower = "higher"; }
                            else {
                            higherOrLower = "lower";}
                            firstDCRangeValue.setLabel("p2: " + price.get(DC.get(1)) + " (p2 is " + thresholdValue*100 +
                                    "% " + higherOrLower + " than p1)");
                            firstDCRangeValue.setLabelTextAnchor(TextAnchor.TOP_LEFT);
                            firstDCRangeValue.setLabelPaint(DCColor);
                            firstDCRangeValue.setPaint(DCColor);
                            plot.addDomainMarker(firstDC);
                            plot.addRangeMarker(firstDCRangeValue);
                            run.setText("Mark the First Overshoot");
                            }
                        if (i == 3){
                            // equals compares the two Integer values; == would compare object
                            // references. When the next extremum falls on the confirmation index
                            // there is no overshoot to show, so the phase 6 texts and marker are
                            // skipped.
                            if (DC.get(2).equals(DC.get(1))) {
                            } else {
                                demoFrame.setTitle("What are Directional Changes? (Phase 6: From the Directional " +
                                        "Change event to the next extremum, is called an overshoot");
                                String theFirstDC = new String();
                                String aSecondDC = new String();
                                if (price.get(DC.get(1)) > price.get(DC.get(0))) {
                                    theFirstDC = "UP";
                                    aSecondDC = "DOWN"; }
                                else {theFirstDC = "DOWN";
                                    aSecondDC = "UP"; }
                            demoChart2.setTitle("(However, the price may not go " + aSecondDC +
                             " by " + thresholdValue*100 + "% immdediately after a " + theFirstDC +
                             "WARD Directional Change. Instead, it continues to go " + theFirstDC +
                             " until it reaches another extremum. This period - from a Directional" +
                                     " Change event to another extremum at the same trend - is called " +
                                     "an Overshoot.)");
                            firstDC.setLabel("");

                                secondExtremum.setLabel("Extremum");
                                secondExtremum.setLabelTextAnchor(TextAnchor.TOP_LEFT);
                                secondExtremum.setLabelPaint(overshootColor);
                                secondExtremum.setPaint(overshootColor);
                                plot.addDomainMarker(secondExtremum); }

                    run.setText("Find out the Rest Directional Changes and Overshoots");}

                    // Phase 7: the button returns to DCRun and the DC timer resumes from DC[3].
                    if (i == 4) {

                        demoFrame.setTitle("What are Directional Changes? (Phase 7: Showing the " +
                                "rest Directional Changes and Overshoots");

                        run.setEnabled(false);
                        // Removing this listener makes further clicks reach only DCRun, which
                        // reads the STOP text set below.
                        run.removeActionListener(structureIntroRun);
                        run.addActionListener(DCRun);
                        run.setEnabled(true);

                        // Started here rather than through DCRun, so the button text is set to
                        // STOP to match the running timer.
                        DCTimer.start();
                        demoChart2.setTitle("Directional Change");
                        run.setText(STOP);}
                    // Runs on every click, including the one that hands over in phase 7.
                    i++; } };

        // A component can have only one parent, so adding the shared static button here takes it
        // out of any earlier demo window.
        demoFrame.add(run, BorderLayout.SOUTH);
        // Phase 1 begins at once; the button reads STOP, so its first click pauses.
        timer.start();
    }

    /**
     * Writes the summary labels from price, DC and the min and max fields. Needs at least one DC
     * entry and a positive number of covered prices.
     */
    public static void giveInfoToPanel() {

        DecimalFormat placeTwo = new DecimalFormat("#.##");

        // Cumulative absolute relative return along the DC points. Prices 100, 105 and 99.75 give
        // 0.05 + 0.05 = 0.10, shown as 10%.
        double dcR = 0;
                for (int i = 0; i < DC.size()-1; i++) {
                        dcR+= (Math.abs((price.get(DC.get(i+1)) - price.get(DC.get(i)))/price.get(DC.get(i))));
                }

                int[] intervals_x = new int[DC.size()];
                ArrayList<Double> priceDC_Covered = new ArrayList<Double> ();

                        // The price slice starts at the first DC point and stops just before the
                        // last one, so intervals cover the same span as the DC points.
                        for (int i = DC.get(0); i < DC.get(DC.size()-1); i++) {
                            priceDC_Covered.add(price.get(i));
                        }

                        // Integer division before conversion truncates the spacing: 1472 covered
                        // prices and 46 DC points give 32.0.
                        double coveredIntervalLength = priceDC_Covered.size()/DC.size();

                // One boundary per DC point. The largest, (n − 1) · floor(m / n), stays below m,
                // the covered size, so every lookup below is in range.
                for (int i = 0; i < intervals_x.length; i++) {
                        intervals_x[i] = (int)(Math.round(i*coveredIntervalLength));
                }

                double inR = 0;
                // Interval return is summed the same way as dcR, between consecutive boundaries of
                // the covered slice.
                for (int i = 0; i < intervals_x.length - 1; i++) {
                        inR+= (Math.abs((priceDC_Covered.get(intervals_x[i+1]) - priceDC_Covered.get(intervals_x[i]))/priceDC_Covered.get(intervals_x[i])));
                }

                // The cast to short truncates toward zero, so 0.1234 shows as 12%; returns of
                // 327.68 or more wrap around.
                dcCoastNumber.setText( "" + ((short)(dcR * 100)) + "%" );
                inCoastNumber.setText( "" + ((short)(inR * 100)) + "%" );

                // DecimalFormat "#.##" drops trailing zeros: 101.5 shows as 101.5, not 101.50.
                iPriceMax.setText( "" + placeTwo.format(maxInReached) );
                iPriceMin.setText( "" + placeTwo.format(minInReached));

                dPriceMax.setText( "" + placeTwo.format(maxDCReached) );
                dPriceMin.setText( "" + placeTwo.format(minDCReached) );

                // The label shows the count of DC entries minus one.
                inN.setText("" + (DC.size()-1));

                priceCompare.setLineWrap(true);

                // The percentage shown is the difference between the two, relative to inR.
                if (dcR>inR) {
                    // For dcR = 0.30 and inR = 0.20: (0.10 / 0.20) · 100 = 50, so the text says
                    // 50% higher.
                    priceCompare.setText("DC-based Summary's cummulative return is " +
                    ((short)(((dcR-inR)/inR)*100)) + "% higher than Interval-based Summary's" ); }
                else if (dcR<inR) {
                    priceCompare.setText("DC-based Summary's cummulative return is " +
                    ((short)(((inR-dcR)/inR)*100)) + "% lower than Interval-based Summary's" ); }
                else if (dcR==inR) {
                    priceCompare.setText("DC-based Summary's cummulative return " +
                    "Interval-based Summary's are even" ); } }

    public static void updateJTable1 () {

    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBox DC_Intervals;
    private javax.swing.JCheckBox In_Intervals;
    private javax.swing.JCheckBox auto;
    private javax.swing.JButton clear;
    /**
     * The labels and text area written by giveInfoToPanel are static so that static method can
     * reach them. Each new frame's initComponents replaces them, so the last frame built receives
     * the updates.
     */
    private static javax.swing.JLabel dPriceMax;
    private static javax.swing.JLabel dPriceMin;
    private javax.swing.JLabel dcCoastLine;
    private static javax.swing.JLabel dcCoastNumber;
    private javax.swing.JButton demoButton;
    private javax.swing.JMenu file;
    private javax.swing.JLabel fileSelected;
    private javax.swing.JLabel fileSelectedToShow;
    private javax.swing.JCheckBox getDC;
    private javax.swing.JCheckBox getInterval;
    private javax.swing.JCheckBox getRawData;
    private static javax.swing.JLabel iPriceMax;
    private static javax.swing.JLabel iPriceMin;
    private javax.swing.JLabel inCoastLine;
    private static javax.swing.JLabel inCoastNumber;
    private static javax.swing.JLabel inN;
    private javax.swing.JTextField inNumber;
    private javax.swing.JLabel inputT;
    private javax.swing.JLabel intervalNumberIs;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    /**
     * Public so other classes can set the table's model.
     */
    public javax.swing.JTable jTable1;
    private javax.swing.JButton outputButton;
    private javax.swing.JButton plot;
    private static javax.swing.JTextArea priceCompare;
    private javax.swing.JMenuItem selecFile;
    public javax.swing.JTextField threshold;
    private javax.swing.JLabel title;
    // End of variables declaration//GEN-END:variables

}
