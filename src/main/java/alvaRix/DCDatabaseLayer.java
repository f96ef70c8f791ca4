package alvaRix;

import obreNo.DCFrame;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import ralbeVel.PriceData;

import sun.applet.Main;

/**
 * Reads a two-column date,price file and labels each row with the directional-change or overshoot
 * event found at that index. All lists are static, so every call appends to the same price and
 * date lists; the event lists hold only the events of the last call.
 */
public class DCDatabaseLayer {

    /**
     * Copied from DCFrame once, when this class is initialised; later changes in DCFrame are not
     * seen here.
     */
    public static String fileName = DCFrame.fileName;
    public static ArrayList<Double> price = new ArrayList<Double>();
    public static ArrayList<String> date = new ArrayList<String>();
    public static ArrayList<Integer> DC = new ArrayList<Integer>();
    public static ArrayList<Integer> dcEvents = new ArrayList<Integer>();
    public static ArrayList<Integer> osEvents = new ArrayList<Integer>();
    public static double thresholdValue = DCFrame.thresholdValue;
    static ArrayList<Integer> trends = new ArrayList<Integer>();

    /**
     * On the first run the bundled CSV resource is read; afterwards the file at fileName is used.
     */
    public ArrayList<PriceData> GetPrices() throws FileNotFoundException {
        Scanner input;
        if (DCFrame.isFirstTime == true) {
            InputStream in = Main.class.getResourceAsStream("/UKX2007-2013.csv");
            // Splitting on commas and newlines yields a flat token list alternating date, price,
            // date, price.
            input = new Scanner(in).useDelimiter(",|\\n");
        } else {
            input = new Scanner(new FileInputStream(fileName)).useDelimiter(",|\\n");
        }

        DC = new ArrayList<Integer>();
        dcEvents = new ArrayList<Integer>();
        osEvents = new ArrayList<Integer>();
        ArrayList<String> data = new ArrayList<String>();

        //read file
        while (input.hasNext()) {
            data.add(input.next().trim());
        }
        input.close();

        //extract the phrases we want
        for (int i = 1; i < data.size(); i += 2) {
            price.add(Double.parseDouble(data.get(i)));
        }

        // Even positions hold dates, so date and price stay aligned by index.
        for (int i = 0; i < data.size(); i += 2) {
            date.add(data.get(i));
        }

        //find directional changes
        findDC();

        ArrayList<PriceData> prices = new ArrayList<PriceData>();

        int count = 0;

        for (int i = 0; i < price.size(); i++) {
            PriceData priceAndDate = new PriceData();
            priceAndDate.price = price.get(i);
            priceAndDate.date = date.get(i);
            //label the row as a DC or overshoot point, if it is one
            String event = new String();

            // The last event has no next one; it is handled separately below.
            for (int j = 0; j < dcEvents.size() - 1; j++) {
                if (dcEvents.get(j) == i) {
                    // An extremum whose price is below the next extremum's is a low, labelled up,
                    // otherwise down.
                    if (price.get(dcEvents.get(j)) < price.get(dcEvents.get(j + 1))) {
                        event = "DC (up)";
                    } else {
                        event = "DC (down)";
                    }
                }
            }

            // Needs at least two DC events, or the get calls throw IndexOutOfBoundsException.
            if (i == dcEvents.get(dcEvents.size() - 1)) {
                if (price.get(dcEvents.get(dcEvents.size() - 1)) < price.get(dcEvents.get(dcEvents.size() - 2))) {
                    event = "DC (up)";
                } else {
                    event = "DC (down)";
                }
            }

            // Overshoot labels are applied after DC labels, so an overshoot wins when both fall on
            // one row.
            // osEvents[j] confirms dcEvents[j], so it is up when its price is above that extremum's.
            for (int j = 0; j < osEvents.size() - 1; j++) {
                if (osEvents.get(j) == i) {
                    if (price.get(osEvents.get(j)) > price.get(dcEvents.get(j))) {
                        event = "overshoot (up)";
                    } else {
                        event = "overshoot (down)";
                    }
                }
            }

            // Needs at least one overshoot event, or the get calls throw
            // IndexOutOfBoundsException.
            if (i == osEvents.get(osEvents.size() - 1)) {
                if (price.get(osEvents.get(osEvents.size() - 1)) > price.get(dcEvents.get(dcEvents.size() - 1))) {
                    event = "overshoot (up)";
                } else {
                    event = "overshoot (down)";
                }
            }

            priceAndDate.trend = event;
            prices.add(priceAndDate);
        }

        return prices;
    }

    /**
     * Alternates between searching for an upturn and a downturn of relative size threshold from
     * the running extremum. With an extremum of 100 and a threshold of 0.02, a price of 102 or
     * more confirms an uptrend.
     */
    public static void findDC() {
        ArrayList<Double> prices = price;
        double threshold = thresholdValue;
        int lastExtremum = 0;
        int direction = 0;
        int i = 0;

        // A series that never changes, or has only one price, reads past the end and throws
        // IndexOutOfBoundsException.
        while (i < prices.size()) {
            if (prices.get(i + 1) < prices.get(i)) {
                int j = i;
                for (j = i; prices.get(j + 1) < prices.get(j); j++);
                lastExtremum = j; //locate first local minimum
                direction = -1;
                break;
            } else if (prices.get(i + 1) > prices.get(i)) {
                int j = i;
                for (j = i; prices.get(j + 1) > prices.get(j); j++);
                lastExtremum = j; //locate first local maximum
                direction = 1;
                break;
            } else {
                i++;
            }
        }

        int extrema = lastExtremum;
        //the current extremum
        trends = new ArrayList<Integer>();
        trends.add(direction);
        //the last direction

        for (int cursor = 0; cursor < prices.size(); cursor++) {
            if (direction == -1) {
                for (cursor = extrema + 1; cursor < prices.size(); cursor++) { //start searching from following price
                    // The relative change is measured against the extremum price, so a zero price
                    // divides by zero.
                    if ((prices.get(cursor) - prices.get(extrema)) / (prices.get(extrema)) >= threshold) { //uptrend DC where |ΔV| ≥ threshold θ
                        // Each confirmed change records the extremum as the DC point and the
                        // confirming price as the overshoot point.
                        DC.add(extrema);
                        dcEvents.add(extrema); //add DC price here

                        DC.add(cursor);
                        osEvents.add(cursor); //add OS price here

                        direction = 1; //use -1 for downtrend and +1 for uptrend
                        trends.add(direction);
                        extrema = cursor; //keep searching
                        break;
                    } else if (prices.get(cursor) <= prices.get(extrema)) {
                        extrema = cursor;
                    } else if (prices.get(cursor) > prices.get(extrema) | (prices.get(cursor) - prices.get(extrema)) / (prices.get(extrema)) < threshold) {

                    }
                }

            } else if (direction != 1) {
                continue;
            }

            //downtrend DC where ΔV ≤ −(threshold θ).
            for (cursor = extrema + 1; cursor < prices.size(); cursor++) {
                //start searching from following price
                if ((prices.get(cursor) - prices.get(extrema)) / (prices.get(extrema)) <= -threshold) {
                    DC.add(extrema);
                    dcEvents.add(extrema); //add DC price here

                    DC.add(cursor);
                    osEvents.add(cursor); //add OS price here

                    direction = -1; //use -1 for downtrend and +1 for uptrend
                    trends.add(direction);
                    extrema = cursor;
                    break;
                } else if (prices.get(cursor) >= prices.get(extrema)) {
                    extrema = cursor;

                } else if (prices.get(cursor) < prices.get(extrema) | (prices.get(cursor) - prices.get(extrema)) / (prices.get(extrema)) > -threshold) {

                }
            }
        }

    }

}
