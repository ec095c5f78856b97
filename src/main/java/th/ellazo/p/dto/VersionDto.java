/*
 * Reports whether a new version exists, with its info text and URL.
 */
package th.ellazo.p.dto;

import org.osgi.framework.Version;

import th.ellazo.Dto;

public class VersionDto extends Dto {

    public Boolean hasNew;
    
    public String newVersion;
    public String info;
    public String infoTitle;
    public String newVersionUrl;
    
    /**
     * Parses newVersion as an OSGi Version on each call; a malformed string throws
     * IllegalArgumentException.
     */
    public Version getVersion(){
    	return Version.parseVersion(newVersion);
    }
}
