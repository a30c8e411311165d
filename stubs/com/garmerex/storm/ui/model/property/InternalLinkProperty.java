// Stand-in for the content framework's internal link: a link to a page of the content bundle (its cache:// URI).
package com.garmerex.storm.ui.model.property;

public class InternalLinkProperty extends DestinationLinkProperty
{
}
