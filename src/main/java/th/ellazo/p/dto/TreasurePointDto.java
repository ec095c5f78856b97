/*
 * A treasure point tied to a store, with an id, a name and a sign-in flag.
 */
package th.ellazo.p.dto;

import th.ellazo.Dto;

public class TreasurePointDto extends Dto {
    public StoreDto store;

    public String id = "";
    public String name = "";
    public boolean enableTCodeSignIn;
}
