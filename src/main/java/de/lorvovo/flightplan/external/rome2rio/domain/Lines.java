package de.lorvovo.flightplan.external.rome2rio.domain;

/**
 * A line serving a hop, by its name and agency code.
 */
public class Lines
{
    private String name;

    private String agency;

    public String getName ()
    {
        return name;
    }

    public String getAgency ()
    {
        return agency;
    }
}
