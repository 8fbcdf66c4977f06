package alsavan;

import net.minecraft.block.BlockPistonBase;

/**
 * Slime piston block. The observer checks for it in front of its output and implements its
 * IMovableTileEntityBlock; it is not registered and has no piston behaviour of its own.
 */
public class BlockSlimePistonBase extends BlockPistonBase {
	
	public BlockSlimePistonBase(boolean sticky) {
		super(sticky);
	}
	
	/**
	 * Marks a block whose tile entity a slime piston may move.
	 */
	public interface IMovableTileEntityBlock {
	}
}
