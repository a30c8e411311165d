// Stand-in for the content framework's uri link: a link to any URI (tel:, mailto:, http...), handed to the system.
package com.garmerex.storm.ui.model.property;

public class UriLinkProperty extends DestinationLinkProperty
{
}
