package de.lorvovo.flightplan.external.rome2rio.domain;

/**
 * A stop of a segment, as the flight search names it.
 */
public class Stops
{
    private String name;

    private String code;

    public String getName ()
    {
        return name;
    }

    public String getCode ()
    {
        return code;
    }
}
