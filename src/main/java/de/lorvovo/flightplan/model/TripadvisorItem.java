/*
 * Immutable record built by TripadvisorLoader from one entry of the places service. Its texts are
 * empty rather than null when the service leaves a field out, because the loader reads them with
 * optString.
 */
package de.lorvovo.flightplan.model;

/**
 * One place of the places service; the category is "attractions", "hotel" or "restaurant".
 */
public class TripadvisorItem {
	private final String category;
	private final String name;
	private final String description;
	private final String url;

	public TripadvisorItem(String category, String name, String description, String url) {
		this.category = category;
		this.name = name;
		this.description = description;
		this.url = url;
	}

	public String getCategory() {
		return category;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getUrl() {
		return url;
	}
}
