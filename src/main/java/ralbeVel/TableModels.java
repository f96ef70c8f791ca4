/*
 * Serves the rows built by DCDatabaseLayer.GetPrices as a three-column Swing table of date, price
 * and event label. The rows are read once, in the constructor, and never reloaded, so a missing
 * file stops the model from being built.
 */
package ralbeVel;

import java.io.FileNotFoundException;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import alvaRix.DCDatabaseLayer;

public class TableModels extends AbstractTableModel {
    private String[] columnNames = {"Date", "Price", "Event"};
    private ArrayList<PriceData> dat;
    
    public TableModels()throws FileNotFoundException
    {
        // GetPrices appends to DCDatabaseLayer's static price and date lists, so each new model
        // adds to what earlier models read.
        this.dat = new DCDatabaseLayer().GetPrices();
    }

    public int getRowCount() {
        return dat.size();
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        PriceData priceAndDate = dat.get(rowIndex);
        switch (columnIndex) {
            case 0:
                return priceAndDate.date;
            case 1:
                return priceAndDate.price;
            case 2:
                return priceAndDate.trend;
            default:
                // Only indexes 0 to 2, matching columnNames, return values.
                throw new UnsupportedOperationException("Not supported yet.");
        }
    }
    @Override
    public String getColumnName(int columnIndex){
        return columnNames[columnIndex];
    }
}
