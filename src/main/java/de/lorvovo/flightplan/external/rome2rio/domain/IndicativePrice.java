package de.lorvovo.flightplan.external.rome2rio.domain;

/**
 * The indicative price of a hop or segment.
 */
public class IndicativePrice
{
}
