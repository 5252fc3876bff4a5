package dan200.computercraftedu.shared.proxy;

// What the mod asks of its side's proxy.
public interface ICCEduProxy
{
	void preInit();
	void init();
	boolean isClient();
}
