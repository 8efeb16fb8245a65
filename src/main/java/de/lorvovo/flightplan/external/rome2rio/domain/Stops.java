package de.lorvovo.flightplan.external.rome2rio.domain;

/**
 * A stop of a segment, as the flight search names it.
 */
public class Stops
{
}
