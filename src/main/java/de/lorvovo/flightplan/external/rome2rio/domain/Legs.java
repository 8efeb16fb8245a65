/*
 * Filled by Gson; RouteDetailsLoader appends all its hops to the route's flights.
 */
package de.lorvovo.flightplan.external.rome2rio.domain;

/**
 * One leg of an itinerary; for a flight segment each hop is one flight.
 */
public class Legs
{
    private Hops[] hops;

    public Hops[] getHops ()
    {
        return hops;
    }
}
