package de.lorvovo.flightplan.external.rome2rio.domain;

/**
 * An agency operating a hop, by its code in the flight search's answer.
 */
public class Agencies
{
}
