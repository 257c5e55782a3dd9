/*
 * Mutable record of one call-log row. Its identity is the id together with the SIM index: equals
 * and hashCode use only those two fields. Its natural ordering sorts by date, then SIM index, then
 * id, each in descending order. The two copy methods move different subsets of fields from another
 * entry.
 */
package com.selteza.app.data;

public class CallLogEntry implements Comparable {

	private String name;
	private String number;
	private long id;
	private long date;
	private long duration;
	/**
	 * read and deleted both start false, and neither copy method transfers read.
	 */
	private boolean read = false;
	private boolean deleted = false;
	private int type;

	private String remark;
	private int simIndex;
	@Override
	public int compareTo(Object another) {
		return this.compareByDateThenSim((CallLogEntry)another);
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public int getSimIndex() {
		return simIndex;
	}

	public void setSimIndex(int simIndex) {
		this.simIndex = simIndex;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Copies date, duration, name, number, type, deleted and remark but leaves id, simIndex and
	 * read unchanged, so the entry keeps its own identity; a null source does nothing.
	 */
	public void copySummaryFrom(CallLogEntry other) {
		if(other != null) {
			this.setDate(other.getDate());
			this.setDuration(other.getDuration());
			this.setName(other.getName());
			this.setNumber(other.getNumber());
			this.setType(other.getType());
			this.setDeleted(other.isDeleted());
			this.setRemark(other.getRemark());
		}
	}

	/**
	 * Also copies identity (id and simIndex), along with date, duration, name, number, deleted and
	 * type; remark and read are not copied. A null source does nothing.
	 */
	public void copyFullFrom(CallLogEntry other) {
		if(other != null) {
			this.setDate(other.getDate());
			this.setDuration(other.getDuration());
			this.setId(other.getId());
			this.setName(other.getName());
			this.setNumber(other.getNumber());
			this.setSimIndex(other.getSimIndex());
			this.setDeleted(other.isDeleted());
			this.setType(other.getType());
		}
	}

	@Override
	public boolean equals(Object other) {
		boolean result = false;
		if(other != null && other instanceof CallLogEntry) {
			CallLogEntry target = (CallLogEntry)other;
			if(this.id == target.id && this.simIndex == target.simIndex) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Joins id and simIndex as decimal text, so id 42 with sim 1 gives "421"; entries that are
		// equal by id and SIM therefore always hash the same.
		String str = new StringBuilder(String.valueOf(this.id)).append(this.simIndex).toString();
		return str.hashCode();
	}

	/**
	 * Returns 1 when this entry is older, so sorting puts the newest first. Equal dates fall to
	 * higher simIndex first, then higher id, and all three equal gives 0. A null other returns -1,
	 * so the null goes after this entry. Example: dates 100 vs 200 give 1; equal dates with sims 0
	 * vs 1 also give 1.
	 */
	public int compareByDateThenSim(CallLogEntry other) {
		int result = -1;
		if(other == null) {
			return result;
		}else if(this.date < other.date) {
			result = 1;
		}else if(this.date <= other.date) {
			if(this.simIndex < other.simIndex) {
				result = 1;
			}else if(this.simIndex <= other.simIndex) {
				if(this.id < other.id) {
					result = 1;
				}else if(this.id <= other.id) {
					result = 0;
				}
			}
		}
		return result;
	}

}
