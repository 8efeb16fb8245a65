/*
 * Top-level Gson target for the flight search answer. Its routes array stays null when the answer
 * has none.
 */
package de.lorvovo.flightplan.external.rome2rio.domain;

/**
 * The answer of the flight search: the routes found between the two places.
 */
public class SearchResponse
{
    private Routes[] routes;

    public Routes[] getRoutes ()
    {
        return routes;
    }
}
