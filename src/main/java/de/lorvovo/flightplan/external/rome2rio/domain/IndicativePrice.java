package de.lorvovo.flightplan.external.rome2rio.domain;

/**
 * The indicative price of a hop or segment.
 */
public class IndicativePrice
{
    private float price;

    private String currency;

    public float getPrice ()
    {
        return price;
    }

    public String getCurrency ()
    {
        return currency;
    }
}
