/*
 * Plain holder pairing a postal code string with an address string.
 */
package app.bodykey.program;

public class AddressInfo
{
    public String Zipcode;
    public String Address;

}
