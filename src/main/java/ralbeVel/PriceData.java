/*
 * Holds one table row: a date, its price and its event label.
 */
package ralbeVel;

public class PriceData {
    public double price;
    public String date;
    public String trend;
}
