package dan200.computercraftedu.shared.turtle.inventory;

// How one viewer sees a turtle's lock.
public enum TurtleLockView
{
	Unlocked,
	LockedByUs,
	LockedByAnother
}
