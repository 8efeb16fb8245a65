/*
 * Gson target for one route of the answer. RouteDetailsLoader rounds its distance and walks its
 * segments for flights.
 */
package de.lorvovo.flightplan.external.rome2rio.domain;

/**
 * One way of travelling in the flight search's answer; its distance is in km.
 */
public class Routes
{
    private float distance;

    private Segments[] segments;

    public float getDistance ()
    {
        return distance;
    }

    public Segments[] getSegments ()
    {
        return segments;
    }
}
