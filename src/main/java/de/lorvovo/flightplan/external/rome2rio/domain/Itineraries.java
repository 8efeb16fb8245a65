/*
 * Filled by Gson from the flight search answer; RouteDetailsLoader walks its legs to collect hops.
 */
package de.lorvovo.flightplan.external.rome2rio.domain;

/**
 * One itinerary of a segment, made of legs.
 */
public class Itineraries
{
    private Legs[] legs;

    public Legs[] getLegs ()
    {
        return legs;
    }
}
