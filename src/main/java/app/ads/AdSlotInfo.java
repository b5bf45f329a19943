package app.ads;

/** Where an ad shows (a slot of the ad provider). */
public class AdSlotInfo {
}
