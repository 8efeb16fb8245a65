package de.lorvovo.flightplan.external.rome2rio.domain;

/**
 * A line serving a hop, by its name and agency code.
 */
public class Lines
{
}
