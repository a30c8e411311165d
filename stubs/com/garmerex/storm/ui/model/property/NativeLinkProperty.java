// Stand-in for the content framework's native link: a link to a native screen of the app, named as in the app map.
package com.garmerex.storm.ui.model.property;

public class NativeLinkProperty extends DestinationLinkProperty
{
}
