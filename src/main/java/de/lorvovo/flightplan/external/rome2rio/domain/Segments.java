/*
 * Holds one segment of a rome2rio route as a mutable data object, with a plain getter and setter
 * per field and no validation. Every scalar is kept as a string, including duration, distance and
 * the isImperial and isMajor flags, so any numeric or boolean reading is left to callers. Nested
 * data is held in the Itineraries and Stops arrays and an IndicativePrice object. Nothing is
 * computed or cached, so setters can be called in any order.
 */
package de.lorvovo.flightplan.external.rome2rio.domain;

public class Segments
{
    private String subkind;

    private String sCode;

    /**
     * A string, as is duration below, so comparing or adding times needs parsing first, and an
     * unset value stays null rather than zero.
     */
    private String transferDuration;

    private String tName;

    private String sPos;

    private String vehicle;

    private String tCode;

    /**
     * The same array instance is stored and handed back with no copy, so a caller that edits its
     * elements changes this segment too; stops behaves the same way.
     */
    private Itineraries[] itineraries;

    private String kind;

    private IndicativePrice indicativePrice;

    /**
     * Keeps whatever text was set; nothing here turns it into a boolean, so null, empty or
     * unexpected strings pass through unchanged.
     */
    private String isImperial;

    private Stops[] stops;

    private String tPos;

    private String distance;

    private String duration;

    private String isMajor;

    private String path;

    private String sName;

    /**
	 * @return the subkind
	 */
	public String getSubkind() {
		return subkind;
	}

	/**
	 * @param subkind the subkind to set
	 */
	public void setSubkind(String subkind) {
		this.subkind = subkind;
	}

	/**
	 * This accessor is named getSCode, while the matching field in Hops uses getsCode, so code
	 * that handles both classes must call each by its own name.
	 */
	public String getSCode ()
    {
        return sCode;
    }

    public void setSCode (String sCode)
    {
        this.sCode = sCode;
    }

    public String getTransferDuration ()
    {
        return transferDuration;
    }

    public void setTransferDuration (String transferDuration)
    {
        this.transferDuration = transferDuration;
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

    public String getVehicle ()
    {
        return vehicle;
    }

    public void setVehicle (String vehicle)
    {
        this.vehicle = vehicle;
    }

    public String getTCode ()
    {
        return tCode;
    }

    public void setTCode (String tCode)
    {
        this.tCode = tCode;
    }

    public Itineraries[] getItineraries ()
    {
        return itineraries;
    }

    public void setItineraries (Itineraries[] itineraries)
    {
        this.itineraries = itineraries;
    }

    public String getKind ()
    {
        return kind;
    }

    public void setKind (String kind)
    {
        this.kind = kind;
    }

    public IndicativePrice getIndicativePrice ()
    {
        return indicativePrice;
    }

    public void setIndicativePrice (IndicativePrice indicativePrice)
    {
        this.indicativePrice = indicativePrice;
    }

    public String getIsImperial ()
    {
        return isImperial;
    }

    public void setIsImperial (String isImperial)
    {
        this.isImperial = isImperial;
    }

    public Stops[] getStops ()
    {
        return stops;
    }

    public void setStops (Stops[] stops)
    {
        this.stops = stops;
    }

    public String getTPos ()
    {
        return tPos;
    }

    public void setTPos (String tPos)
    {
        this.tPos = tPos;
    }

    public String getDistance ()
    {
        return distance;
    }

    public void setDistance (String distance)
    {
        this.distance = distance;
    }

    public String getDuration ()
    {
        return duration;
    }

    public void setDuration (String duration)
    {
        this.duration = duration;
    }

    public String getIsMajor ()
    {
        return isMajor;
    }

    public void setIsMajor (String isMajor)
    {
        this.isMajor = isMajor;
    }

    public String getPath ()
    {
        return path;
    }

    public void setPath (String path)
    {
        this.path = path;
    }

    public String getSName ()
    {
        return sName;
    }

    public void setSName (String sName)
    {
        this.sName = sName;
    }

    @Override
    public String toString()
    {
        // Lists all 18 fields under the fixed label "ClassPojo"; the two arrays print as type and
        // hash rather than their contents, and null fields print as "null".
        return "ClassPojo [subkind = "+subkind+", sCode = "+sCode+", transferDuration = "+transferDuration+", tName = "+tName+", sPos = "+sPos+", vehicle = "+vehicle+", tCode = "+tCode+", itineraries = "+itineraries+", kind = "+kind+", indicativePrice = "+indicativePrice+", isImperial = "+isImperial+", stops = "+stops+", tPos = "+tPos+", distance = "+distance+", duration = "+duration+", isMajor = "+isMajor+", path = "+path+", sName = "+sName+"]";
    }
}
