/*
 * Builds small boards by hand and runs the erase, drop and left-move algorithms on them directly.
 * Only bootGdx runs, once, and the game is never created. Erase moves the tapped animal's
 * connected same-id group into the die grid. Drop closes the vertical gaps, and left move closes
 * emptied columns or pushes column 0 off a full board. One test follows LeftMoveState's slide
 * frame by frame.
 */
package com.Velnenor.phonegame.UI.animal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.Velnenor.phonegame.GameTestBase;
import com.Velnenor.phonegame.AIState.IdleState;
import com.Velnenor.phonegame.AIState.LeftMoveState;
import com.Velnenor.phonegame.UI.animal.algorithm.AnimalDrop;
import com.Velnenor.phonegame.UI.animal.algorithm.AnimalErase;
import com.Velnenor.phonegame.UI.animal.algorithm.AnimalLeftMove;
import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;
import com.Velnenor.phonegame.UI.animal.model.AnimalGridData;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The board's rules through AnimalGridData and the erase, drop and left-move algorithms.
 */
public class AnimalBoardTest extends GameTestBase {
	private static final int A = 10001, B = 10002, C = 10003, D = 10004;
	/**
	 * JUnit makes a new instance for each test, so every test starts with empty grids and lists.
	 */
	private final AnimalGridData _mAll = new AnimalGridData();
	private final AnimalGridData _mDie = new AnimalGridData();
	private final ArrayList<AnimalEntity> _mMoved = new ArrayList<AnimalEntity>();
	private final ArrayList<AnimalEntity> _mOff = new ArrayList<AnimalEntity>();

	@BeforeClass
	public static void boot() {
		bootGdx();
	}

	private AnimalEntity put(int row, int col, int id) {
		AnimalEntity a = AnimalEntity.create();
		// init gives the animal the same row and column as the grid slot it is put into.
		a.init(row, col);
		a.setId(id);
		_mAll.getOrCreateColData(col).addAnimal(row, a);
		return a;
	}

	/** Rows from 0 up, one column after another. */
	private void columns(int firstCol, int[]... cols) {
		// For example, columns(0, {A, A, B}) puts A at rows 0 and 1 of column 0 and B at row 2.
		for (int c = 0; c < cols.length; c++)
			for (int r = 0; r < cols[c].length; r++)
				put(r, firstCol + c, cols[c][r]);
	}

	@Test
	public void aTapErasesItsConnectedGroupOnly_andSurvivorsDropIntoTheGaps() {
		// Rows from 0 up: column 0 is A A B, column 1 is A B B, column 2 is C A. Tapping (0,0)
		// joins (1,0) and (0,1). The A at row 1 of column 2 only touches C and B, so it stays.
		columns(0, new int[] { A, A, B }, new int[] { A, B, B }, new int[] { C, A });
		AnimalErase.getInstance().getDieGridData(_mDie, _mAll, _mAll.getAnimal(0, 0));
		assertEquals(3, _mDie.getAllAnimalCount());
		assertTrue(_mDie.containsAnimal(0, 0) && _mDie.containsAnimal(1, 0) && _mDie.containsAnimal(0, 1));
		assertTrue("the A not joined to the group stays", _mAll.containsAnimal(1, 2));

		ArrayList<AnimalEntity> drops = new ArrayList<AnimalEntity>();
		// Survivors fall: column 0's B from row 2 to row 0, and column 1's Bs from rows 1 and 2 to
		// rows 0 and 1. That is three moves, and row 2 is left empty in both columns.
		AnimalDrop.getInstance().getDropGridData(drops, _mAll, _mDie);
		assertEquals(3, drops.size());
		assertEquals(B, _mAll.getAnimal(0, 0).getId());
		assertEquals(0, _mAll.getAnimal(0, 0).getTargetRow());
		assertEquals(B, _mAll.getAnimal(1, 1).getId());
		assertNull(_mAll.getAnimal(2, 0));
		assertNull(_mAll.getAnimal(2, 1));
	}

	@Test
	public void aLoneAnimalErasesNothing() {
		// The tapped C at row 0 of column 1 has an A above it and an A to its left, and no C next
		// to it, so erase needs a same-id neighbour it lacks.
		columns(0, new int[] { A, B }, new int[] { C, A });
		AnimalErase.getInstance().getDieGridData(_mDie, _mAll, _mAll.getAnimal(0, 1));
		assertEquals(0, _mDie.size());
		assertEquals(4, _mAll.getAllAnimalCount());
	}

	@Test
	public void anEmptiedColumnIsClosedByTheNextLeftMove() {
		// Columns 12 to 15 hold A, then D D, then B, then C. Erasing the D pair empties column 13,
		// which drops out of the map. Left move then shifts B and C from columns 14 and 15 to 13
		// and 14, and returns false because nothing went off.
		columns(12, new int[] { A }, new int[] { D, D }, new int[] { B }, new int[] { C });
		AnimalErase.getInstance().getDieGridData(_mDie, _mAll, _mAll.getAnimal(0, 13));
		assertFalse(_mAll.containsColData(13));

		assertFalse(AnimalLeftMove.getInstance().getLeftMoveGridData(_mMoved, _mOff, _mAll));
		assertEquals(B, _mAll.getAnimal(0, 13).getId());
		assertEquals(C, _mAll.getAnimal(0, 14).getId());
		assertFalse(_mAll.containsColData(15));
		assertEquals(2, _mMoved.size());
		assertEquals(13, _mAll.getAnimal(0, 13).getTargetCol());
	}

	@Test
	public void aPushWithEveryColumnPresentDrivesColumnZeroOffAndIsGameOver() {
		AnimalEntity first = null;
		// Sixteen one-animal columns, 0 to 15, with alternating ids so none are joined, leave no
		// gap. The push moves every animal one left and sends column 0's animal into _mOff, the
		// only case that returns true.
		for (int col = 0; col <= 15; col++) {
			AnimalEntity a = put(0, col, col % 2 == 0 ? A : B);
			if (col == 0)
				first = a;
		}
		assertTrue(AnimalLeftMove.getInstance().getLeftMoveGridData(_mMoved, _mOff, _mAll));
		assertEquals(1, _mOff.size());
		assertSame(first, _mOff.get(0));
		assertEquals(15, _mAll.size());
		assertFalse(_mAll.containsColData(15));
	}

	@Test
	public void leftMoveStateEndsIdleOnItsTargetColumn() {
		AnimalEntity a = put(0, 3, A);
		a.setTargetCol(1);
		a.setCurrState(LeftMoveState.getInstance());
		// The cap of 100 frames makes a slide that never ends fail the test instead of looping.
		for (int i = 0; i < 100 && a.getCurrState() != IdleState.getInstance(); i++)
			a.onGameEnterFrame(16);
		assertSame(IdleState.getInstance(), a.getCurrState());
		assertEquals(1, a.getCol());
		// The slide stops exactly on the target x, which the test expects to be one MWIDTH for
		// column 1.
		assertEquals(AnimalEntity.MWIDTH, a.getX(), 0);
	}
}
