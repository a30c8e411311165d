// Stand-in for the content framework's external link: a link to a web page, opened outside the app.
package com.garmerex.storm.ui.model.property;

public class ExternalLinkProperty extends DestinationLinkProperty
{
}
