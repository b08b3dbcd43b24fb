// Sky Castle add-on: opens the castle doors.
