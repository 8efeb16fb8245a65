/*
 * Holds one hop of a rome2rio route as a mutable data object. Each field has a plain getter and
 * setter with no checks or conversion, so values, including null, stay exactly as set. Nested data
 * sits in the Agencies and Lines arrays and an IndicativePrice object, which the class only
 * stores. Times, positions and codes are strings, while duration alone is an int, and calls need
 * no order.
 */
package de.lorvovo.flightplan.external.rome2rio.domain;

public class Hops
{
    /**
     * The setter stores and the getter returns this same array instance without copying it, so
     * element changes made by a caller show through here; lines works the same way.
     */
    private Agencies[] agencies;

    private String tPos;

    private String airline;

    /**
     * As an int, an unset duration reads as 0 rather than null, unlike the string fields around
     * it.
     */
    private int duration;

    private String tName;

    private String sPos;

    private String frequency;

    private Lines[] lines;

    private String sCode;

    private String sName;

    private String aircraft;

    private String sTime;

    private String flight;

	private String tTime;

	private String tCode;

	private IndicativePrice indicativePrice;

    /**
     * Accessor casing varies across this class: getTPos upper-cases the letter after "get" while
     * gettTime keeps it lower, so tools that derive property names from accessors see different
     * forms.
     */
    public String getTPos ()
    {
        return tPos;
    }

    public void setTPos (String tPos)
    {
        this.tPos = tPos;
    }

	/**
	 * @return the tTime
	 */
	public String gettTime() {
		return tTime;
	}

	/**
	 * @param tTime the tTime to set
	 */
	public void settTime(String tTime) {
		this.tTime = tTime;
	}

	/**
	 * @return the sCode
	 */
	public String getsCode() {
		return sCode;
	}

	/**
	 * @param sCode the sCode to set
	 */
	public void setsCode(String sCode) {
		this.sCode = sCode;
	}

	/**
	 * @return the tCode
	 */
	public String gettCode() {
		return tCode;
	}

	/**
	 * @param tCode the tCode to set
	 */
	public void settCode(String tCode) {
		this.tCode = tCode;
	}

	public int getDuration ()
    {
        return duration;
    }

    public void setDuration (int duration)
    {
        this.duration = duration;
    }

    public String getTName ()
    {
        return tName;
    }

    public void setTName (String tName)
    {
        this.tName = tName;
    }

    public String getSPos ()
    {
        return sPos;
    }

    public void setSPos (String sPos)
    {
        this.sPos = sPos;
    }

    public Agencies[] getAgencies ()
    {
        return agencies;
    }

    public void setAgencies (Agencies[] agencies)
    {
        this.agencies = agencies;
    }

    public Lines[] getLines ()
    {
        return lines;
    }

    public void setLines (Lines[] lines)
    {
        this.lines = lines;
    }

    public String getFrequency ()
    {
        return frequency;
    }

    public String getsTime() {
		return sTime;
	}

	public void setsTime(String sTime) {
		this.sTime = sTime;
	}

	public String getFlight() {
		return flight;
	}

	public void setFlight(String flight) {
		this.flight = flight;
	}

	public String getAircraft() {
		return aircraft;
	}

	public void setAircraft(String aircraft) {
		this.aircraft = aircraft;
	}

	public void setFrequency (String frequency)
    {
        this.frequency = frequency;
    }

    public String getSName ()
    {
        return sName;
    }

    public void setSName (String sName)
    {
        this.sName = sName;
    }

    public IndicativePrice getIndicativePrice ()
    {
        return indicativePrice;
    }

    public String getAirline() {
		return airline;
	}

	public void setAirline(String airline) {
		this.airline = airline;
	}

	public void setIndicativePrice (IndicativePrice indicativePrice)
    {
        this.indicativePrice = indicativePrice;
    }

    @Override
    public String toString()
    {
        // Prints 9 of the 17 fields under the fixed label "ClassPojo"; the arrays print in
        // Object's default form, type and hash, not their elements, and a null field prints as
        // "null".
        return "ClassPojo [tPos = "+tPos+", duration = "+duration+", tName = "+tName+", sPos = "+sPos+", agencies = "+agencies+", lines = "+lines+", frequency = "+frequency+", sName = "+sName+", indicativePrice = "+indicativePrice+"]";
    }
}
